/*
 * Four int request parameters in StructField orders 0 to 3: serial number, tag, processing time
 * and request command number; EmitterEntity and ResponseHeader both embed this block.
 */
package com.norvaza.security.bean.request;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class EmitterParams {
    //流水号
    @StructField(order = 0)
    public int mLlSN;
    //标签
    @StructField(order = 1)
    public int mTag;
    //处理时间
    @StructField(order = 2)
    public int mTime;
    //请求命令号
    @StructField(order = 3)
    public int mCmdId;

    @Override
    public String toString() {
        // The log output labels the block RequestParams.
        return "RequestParams{" +
                "mLlSN=" + mLlSN +
                ", mTag=" + mTag +
                ", mTime=" + mTime +
                ", mCmdId=" + mCmdId +
                '}';
    }
}
