package unnamed;

import javax.microedition.lcdui.Font;

// class GameTexts - programmer notes:
//
// This file contains the text strings used by the game.
// Stored as static arrays, can be referenced directly.

public final class GameTexts
{
    // Font height (pixel)
    // 字号的高度
    public static final int fontHeight = (font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)).getHeight();

    // Default font
    // 用于游戏的默认字体
    public static final Font font;

    // 游戏描述字符串集合
    public static final String introTexts[] =
    {
        "- 游戏简介 -\n" +
        "明末清初，天下动荡。少年康熙初掌大清，朝廷内外危机四伏。" +
        "传奇小宝金殿扬名，力除鳌拜、结伴红颜、除奸龙岛、受封少林、护驾五台、" +
        "屡建奇功！方寸之间，如何再现韦小宝之传奇，全然在您手中。\n" +
        "\n" +
        "- 操作方法 -\n" +
        "移动及菜单选择：\n" +
        " 方向键 或 2,4,6,8\n" +
        "\n" +
        "游戏菜单及取消：\n" +
        " 右软键\n" +
        "\n" +
        "确定：\n" +
        " 数字5键或左软键或确定键\n" +
        "\n" +
        "对话和攻击敌人：\n" +
        "数字5键或确定键",

        // Game info screen
        "游戏名称：\n" +
        "鹿鼎记-韦小宝传奇\n" +
        "公司名称：\n" +
        "示例游戏工作室\n" +
        "公司网址：\n" +
        "www.game.example\n" +
        "客服电话：\n" +
        "0000-0000000,0000-0000001,0000-0000002\n" +
        "客服E-mail：\n" +
        "support@game.example\n" +
        "版本号：1.0.0"
    };

    // Quest objective strings
    public static final String dialogueTexts[] =
    {
        "穿过京城城东，到鳌府街区，前往鳌拜府抄家。",
        "回乾清宫复旨。",
        "去城西找天地会帮忙查找鳌拜下落。",
        "去城西远郊的破庙中抓住鳌拜。",
        "前往神龙教总坛寻找双儿和沐剑屏。",
        "去后山禁地寻找龙涎草。",
        "返回总坛。",
        "返回京城向小玄子报信。",
        "去五台山清凉寺寻找老皇帝的下落。",
        "去清凉寺之前，在五台山找找卖进香的物事。",
        "去清凉寺寻找老皇帝的下落。",
        "听说后院有些喇嘛在闹事，去看看。",
        "回宫向小玄子报信。",
        "奉旨去少林寺一趟。",
        "有人闯入少林，去殿外看看。",
        "正殿有客到访，去正殿会客。",
        "前往少林寺西北角的澄观住所，问询阿珂音讯。",
        "前往五台山做主持。",
        "带上双儿，沐剑屏一起起程前往清凉寺。",
        "前往清凉寺主持大局。",
        "返回清凉寺。",
        "到后院劝说几位高僧逃离清凉寺。",
        "许多喇嘛聚集在山脚和山腰，叫上双儿一行，抓些喇嘛。",
        "返回清凉寺。",
        "前往五台山后山山脚，与众人会合。",
    };
}
