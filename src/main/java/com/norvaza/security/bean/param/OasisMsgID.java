/*
 * Message type codes, all in the 10000 to 10999 range, above every OasisCmdID value. They are not
 * declared in numeric order: 10300 comes before 10200.
 */
package com.norvaza.security.bean.param;

public class OasisMsgID {
    public final static int OASIS_HEART_BEAT = 10000;       //心跳包
    public final static int OASIS_LOGON = 10001;        //登录报文
    public final static int OASIS_SUBSCRIBE = 10010;    //订阅
    public final static int OASIS_REQUEST = 10020;  //请求数据
    public final static int OASIS_CONTRAL_MSG = 10300;  //控制报文
    public final static int OASIS_OK = 10200;        //回复OK
    public final static int OASIS_ERROR_MSG = 10400;    //回复错误报文
    public final static int OASIS_DATA_FWD = 10999; //数据供服务器之间转发
}
