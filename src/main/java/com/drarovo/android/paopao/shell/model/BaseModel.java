package com.drarovo.android.paopao.shell.model;

import com.drarovo.android.paopao.shell.util.SPUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One item of any list in the app: an article, a player, a photo, an encyclopedia entry, a quiz
 * result, a quiz question or a match. Each kind fills only the fields it uses. It is passed
 * between screens as an intent extra and stored as JSON.
 */
public class BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String title2;
    private String content;
    private String picture;
    private String result;
    private String question;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String option5;
    private String match;
    private String time;
    private String team1;
    private String team2;
    private boolean collect;
    private boolean choose;
    private int praiseNum;
    private int rightPraiseNum;

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }

    public String getResult() {
        return result;
    }

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getOption5() {
        return option5;
    }

    public String getMatch() {
        return match;
    }

    public String getTime() {
        return time;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getRightPraiseNum() {
        return rightPraiseNum;
    }

    public void setRightPraiseNum(int rightPraiseNum) {
        this.rightPraiseNum = rightPraiseNum;
    }

    /**
     * The same item when all its texts match, whatever its reminder, open and praise state, so a
     * stored copy stands for the item it was saved from.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BaseModel && Arrays.equals(texts(), ((BaseModel) o).texts());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(texts());
    }

    private String[] texts() {
        return new String[]{title, title2, content, picture, result, question, option1, option2,
                option3, option4, option5, match, time, team1, team2};
    }

    private static BaseModel item(String title, String title2, String content, String picture) {
        BaseModel model = new BaseModel();
        model.title = title;
        model.title2 = title2;
        model.content = content;
        model.picture = picture;
        return model;
    }

    private static BaseModel testResult(String title, String result, String content, String picture) {
        BaseModel model = item(title, null, content, picture);
        model.result = result;
        return model;
    }

    /**
     * options holds three to five answers; the missing ones stay null.
     */
    private static BaseModel question(String question, String... options) {
        BaseModel model = new BaseModel();
        model.question = question;
        model.option1 = options[0];
        model.option2 = options[1];
        model.option3 = options[2];
        model.option4 = options.length > 3 ? options[3] : null;
        model.option5 = options.length > 4 ? options[4] : null;
        return model;
    }

    private static BaseModel match(String match, String time, String team1, String team2) {
        BaseModel model = new BaseModel();
        model.match = match;
        model.time = time;
        model.team1 = team1;
        model.team2 = team2;
        return model;
    }

    /** 赛事 articles. */
    public static List<BaseModel> getSortOneList() {
        return Arrays.asList(
                item("世界杯的由来", null, "第一届世界杯于1930年在乌拉圭举行，东道主乌拉圭夺得冠军。此后世界杯每四年举办一届，是全球关注度最高的足球赛事。", "ppq_pic_trophy"),
                item("欧洲杯小史", null, "欧洲杯创办于1960年，同样四年一届，与世界杯错开两年举行，汇集了欧洲最强的国家队。", "ppq_pic_pitch"),
                item("联赛与杯赛", null, "联赛按积分排名，比拼一整个赛季的稳定；杯赛多为淘汰制，一场失利就可能出局，更考验临场发挥。", "ppq_pic_ball"));
    }

    /** 技巧 articles. */
    public static List<BaseModel> getSortTwoList() {
        return Arrays.asList(
                item("脚内侧传球", null, "支撑脚站在球的侧面，踢球脚外转，用脚弓推送球的中部，传球平稳准确，是最常用的传球方式。", "ppq_pic_ball"),
                item("正脚背射门", null, "射门时脚尖绷直、脚踝锁紧，用鞋带部位击球，身体略微前倾，可以把球压低并打出力量。", "ppq_pic_player"),
                item("头球的要领", null, "用前额击球，眼睛盯住来球，颈部发力、腰腹配合，顶球时不要闭眼。", "ppq_pic_pitch"));
    }

    /** 趣闻 articles. */
    public static List<BaseModel> getSortThreeList() {
        return Arrays.asList(
                item("现代足球的诞生", null, "1863年，英格兰足球总会成立并制定了统一的规则，这被视为现代足球的开端。", "ppq_pic_pitch"),
                item("球衣号码的意义", null, "早期号码按位置分配，1号是门将，9号常给中锋，10号多属于组织核心，如今号码已更多由球员自选。", "ppq_pic_player"));
    }

    /** Players: title2 is the name shown in the list, title the headline of the detail screen. */
    public static List<BaseModel> getSuperstarList() {
        return Arrays.asList(
                item("三夺世界杯的球王", "贝利", "贝利随巴西队在1958年、1962年和1970年三次夺得世界杯冠军，是唯一做到这一点的球员。", "ppq_pic_player"),
                item("1986年的传奇", "马拉多纳", "马拉多纳在1986年世界杯上率领阿根廷夺冠，对英格兰一战的连过数人进球被誉为世纪进球。", "ppq_pic_ball"),
                item("全攻全守的代表", "克鲁伊夫", "克鲁伊夫是荷兰全攻全守足球的核心，退役后又以教练身份影响了一代人的踢法。", "ppq_pic_pitch"));
    }

    /** Photos: title2 is shown in the list, title on the detail screen. */
    public static List<BaseModel> getClassicPhotosList() {
        return Arrays.asList(
                item("捧起金杯的一刻", "夺冠瞬间", "终场哨响，队长高高举起奖杯，全队冲进场内庆祝，这是每个球员梦想中的画面。", "ppq_pic_trophy"),
                item("十二码的较量", "点球大战", "点球大战中，罚球者与门将只隔十二码，心理素质往往比技术更重要。", "ppq_pic_pitch"),
                item("腾空一击", "倒挂金钩", "背对球门腾空而起，在空中把球踢向身后的球门，是最具观赏性的进球方式之一。", "ppq_pic_player"));
    }

    public static List<BaseModel> getEncycList() {
        return Arrays.asList(
                item("越位", null, "进攻方球员在队友传球的一刻，比球和对方倒数第二名防守球员更接近对方球门线，并参与进攻，即为越位。", null),
                item("点球", null, "防守方在本方罚球区内犯规，进攻方获得点球，在距球门十二码处罚球，除罚球者和门将外其他人须在罚球区外。", null),
                item("黄牌与红牌", null, "黄牌是警告，一场比赛累计两张黄牌即被罚下；红牌直接罚令出场，球队只能少一人作战。", null),
                item("角球", null, "防守方最后触球后球从底线出界，进攻方在角球区踢角球，角球可以直接射入球门得分。", null));
    }

    /** Quiz results, in a new random order on each call. */
    public static List<BaseModel> getRandomTest() {
        List<BaseModel> list = Arrays.asList(
                testResult("你是哪种类型的球员？", "天生的射手", "你对机会极其敏感，总能出现在最合适的位置，门前一击就是你的价值。", "ppq_pic_ball"),
                testResult("你是哪种类型的球员？", "中场指挥官", "你视野开阔，善于分配球权，球队的节奏掌握在你的脚下。", "ppq_pic_pitch"),
                testResult("你是哪种类型的球员？", "钢铁后卫", "你冷静可靠，卡位和拦截是你的拿手好戏，有你在后防就让人放心。", "ppq_pic_player"),
                testResult("你是哪种类型的球员？", "最后一道防线", "你反应迅速、临危不乱，关键时刻的扑救往往能挽救整场比赛。", "ppq_pic_trophy"));
        Collections.shuffle(list);
        return list;
    }

    public static List<BaseModel> getTestQuestionList() {
        return Arrays.asList(
                question("踢球时你最享受哪一刻？", "把球送进球门", "送出一脚妙传", "抢断对手", "扑出险球"),
                question("比赛落后时你会怎么做？", "自己带球冲击", "组织队友进攻", "稳住防守等待机会"),
                question("你最喜欢的位置是？", "前锋", "中场", "后卫", "门将", "哪里需要就去哪里"),
                question("训练时你最愿意练什么？", "射门", "传球", "体能"));
    }

    /** The matches offered for reminders: praise counts 0, no reminder set. */
    public static List<BaseModel> getMatchList() {
        return Arrays.asList(
                match("国际友谊赛", "20:00", "巴西", "阿根廷"),
                match("国际友谊赛", "22:30", "德国", "法国"),
                match("国家联赛", "19:30", "西班牙", "意大利"),
                match("国家联赛", "21:45", "英格兰", "荷兰"));
    }

    /**
     * The stored "matchList" in a random order. When nothing is stored yet, getMatchList() is
     * stored first, so reminders set on any screen land in the list the reminders screen reads.
     */
    public static List<BaseModel> getRandomMatch() {
        List<BaseModel> list = SPUtils.getInstance().getDataList(BaseModel.class, "matchList");
        if (list.isEmpty()) {
            list = getMatchList();
            SPUtils.getInstance().setDataList("matchList", list);
        }
        Collections.shuffle(list);
        return list;
    }
}
