// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its red-packet requests. They go to the stand-in OkHttp layer, which refuses them all.
package com.velnetor.normallib.rp.http;

import android.content.Context;

import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.base.http.OkHttpWork;
import com.velnetor.normallib.rp.http.model.BaseModel;
import com.velnetor.normallib.rp.http.model.RpInfoModel;
import com.velnetor.normallib.rp.http.model.SubmitCardResModel;
import com.velnetor.normallib.rp.http.model.ValiTokenModel;

public class RpHttpManager {
    public static void grabRp(Context context, String userId, String thirdToken, int key, String envelopeId,
                              String username, String avatar, OkHttpModelCallBack<RpInfoModel> callBack) {
        OkHttpWork.getInstance().request("grabRp", callBack);
    }

    public static void rpDetail(Context context, String userId, String thirdToken, String envelopeId,
                                OkHttpModelCallBack<RpInfoModel> callBack) {
        OkHttpWork.getInstance().request("rpDetail", callBack);
    }

    public static void rpList(Context context, String userId, String thirdToken, int index,
                              OkHttpModelCallBack<BaseModel> callBack) {
        OkHttpWork.getInstance().request(index == 0 ? "receivedRpList" : "sentRpList", callBack);
    }

    public static void submitCard(Context context, String userId, String thirdToken, String cardNo,
                                  OkHttpModelCallBack<SubmitCardResModel> callBack) {
        OkHttpWork.getInstance().request("submitCard", callBack);
    }

    public static void supportBanks(Context context, String userId, String thirdToken,
                                    OkHttpModelCallBack<BaseModel> callBack) {
        OkHttpWork.getInstance().request("supportBanks", callBack);
    }

    public static void bindCard(Context context, String userId, String thirdToken, SubmitCardResModel card,
                                String realName, String idCard, String phone, OkHttpModelCallBack<BaseModel> callBack) {
        OkHttpWork.getInstance().request("bindCard", callBack);
    }

    public static void checkUserInfo(Context context, String userId, String thirdToken, String realName,
                                     String idCard, OkHttpModelCallBack<ValiTokenModel> callBack) {
        OkHttpWork.getInstance().request("checkUserInfo", callBack);
    }

    public static void resetPassword(Context context, String userId, String thirdToken, String valiToken,
                                     String password, OkHttpModelCallBack<BaseModel> callBack) {
        OkHttpWork.getInstance().request("resetPassword", callBack);
    }
}
