/*
 * Holds integer protocol codes as static fields: page-turn and preload operation codes, camera
 * on/off and camera video start/stop codes, and canvas brush codes; getDrawType maps a drawing
 * type number from the protocol onto the matching brush code.
 */
package com.zalrerex.cloudlivepublish.common;

/**
 * 协议常量
 */
public class CmdType {
    /**
     * 用于ppt每次翻页或者预加载的命令中,翻页命令,预加载中需要清除上一个页面时带有的清除多余的画笔指令
     */
    public static int OPT_CODE__PAGE_CLEAN = 1,           //清除画笔
                            OPT_CODE_PRELOAD_CLEAR_DRAW = 3,    //清除画笔与预加载相同
                            OPT_CODE_PRELOAD_NEXT_PAGE = 8,     //预加载
                            OPT_CODE_LOAD_PAGE = 0,             //普通的加载翻页
                            SLIDER_PRELOAD_PAGE = 1111,         //用于filellive预加载的时候,直接识别成预加载指令的命令
                            SLIDER_GOTO_PAGE = 51;              //用于filellive直接翻页加载的命令

    /**用于获取画图类型 备注协议类型跟画图类型所对应的关系*/
    public static  int  getDrawType(int type){
        // Stays 0 when type is outside 0 to 7. No brush code below equals 0, so a 0 result marks a
        // type with no mapping.
        int thisDraw =0;
        // The brush fields are read when the method runs, so it does not matter that they are
        // declared further down the class. Example: type 4 (arrow) returns DRAW_ARRAW, which is
        // 19, and type 7 returns ADD_IMAGE, which is 11.
        switch (type){
            case 0:// 清屏
                thisDraw = CmdType.DRAW_OPT;
                break;
            case 1:// 直线
                thisDraw = CmdType.DRAW_LINE;
                break;
            case 2:// 矩形
                thisDraw = CmdType.DRAW_RECT;
                break;
            case 3:// 圆形
                thisDraw = CmdType.DRAW_CIRCLE;
                break;
            case 4:// 箭头
                thisDraw = CmdType.DRAW_ARRAW;
                break;
            case 5:// 文字
                thisDraw =CmdType.DRAW_TEXT;
                break;
            case 6://虚线
                thisDraw =CmdType.DRAW_DOTTED_LINE;
                break;
            case 7://图片
                thisDraw =CmdType.ADD_IMAGE;
                break;
        }
      return  thisDraw;
    }

    /**
     * 摄像头开关
     */
    public static int OPEN_CAMERA = 101, CLOSE_CAMERA = 102;

    /**画布的画笔*/
    public static int DRAW_OPT          = 25,   // 清屏
                      DRAW_LINE         = 18,  //直线
                      DRAW_RECT         = 17,  // 矩形
                      DRAW_CIRCLE       = 16,  //圆形
                      DRAW_ARRAW        = 19,  //箭头
                      DRAW_TEXT         = 15,  // 文字
                      DRAW_DOTTED_LINE  = 21; // 虚线
                      /**图片*/
       public static int ADD_IMAGE        = 11;//图片

    /** 摄像头视频的开始与停止 */
    public static int START_CAMERA_VIDEO = 103, STOP_CAMERA_VIDEO = 104;
}
