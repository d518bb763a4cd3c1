/*
 * Wires the app's custom messages into the chat SDK and UI kit, and tracks which group chat is
 * open together with its order state. init registers the attachment parser and then one view
 * holder per attachment class; repeated calls do nothing. startTeamSession, the order-info
 * accessors and clearCurrentSession share two static fields, currentGroupId and currentOrderInfo.
 * Only init is synchronized; those two fields are read and written without locking.
 */
package com.netease.nim.poly_patient.session;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.poly_patient.session.extension.ArticleAttachment;
import com.netease.nim.poly_patient.session.extension.CommonAttachment;
import com.netease.nim.poly_patient.session.extension.CustomAttachParser;
import com.netease.nim.poly_patient.session.extension.FollowUpAttachment;
import com.netease.nim.poly_patient.session.extension.FreeClinicAttachment;
import com.netease.nim.poly_patient.session.extension.HiddenAttachment;
import com.netease.nim.poly_patient.session.extension.InvestigationReportAttachment;
import com.netease.nim.poly_patient.session.extension.MedicalAttachment;
import com.netease.nim.poly_patient.session.extension.MedicalRecordAttachment;
import com.netease.nim.poly_patient.session.extension.NoticeAttachment;
import com.netease.nim.poly_patient.session.extension.PreMedicalAttachment;
import com.netease.nim.poly_patient.session.extension.PrescriptionAttachment;
import com.netease.nim.poly_patient.session.extension.ServiceOnsultAttachment;
import com.netease.nim.poly_patient.session.extension.ShopAttachment;
import com.netease.nim.poly_patient.session.extension.VisionReportAttachment;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderArticle;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderCommon;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderFollowUp;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderFreeClinic;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderInvestigationReport;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderMedical;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderMedicalRecord;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderNotice;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderPreMedical;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderPrescription;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderServiceOnsult;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderShop;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderVisionReport;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.OrderInfo;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderHidden;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Chat customisation: the app's custom message parser and the view holder of each card type,
 * opening P2P/team chats, and the group chat that is open (with its order state).
 */
public class SessionHelper {

    /**
     * Checked and set under the class lock in init, so the parser and view holders are registered
     * at most once per process.
     */
    private static boolean initialized = false;

    private static String currentGroupId;

    /**
     * Starts as an empty OrderInfo and is only ever replaced by a non-null value. The never-null
     * promise of getCurrentOrderInfo rests on this.
     */
    private static OrderInfo currentOrderInfo = new OrderInfo();

    /**
     * Safe to call more than once; only the first call registers.
     */
    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        // The parser turns incoming custom message JSON into the attachment classes that the
        // holders below are keyed on.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        registerViewHolders();
    }

    private static void registerViewHolders() {
        // Each attachment class maps to exactly one holder class, and the UI kit picks the holder
        // from the attachment's class. A new card type therefore needs a line here as well as
        // being produced by CustomAttachParser.
        NimUIKit.registerMsgItemViewHolder(ArticleAttachment.class, MsgViewHolderArticle.class);
        NimUIKit.registerMsgItemViewHolder(CommonAttachment.class, MsgViewHolderCommon.class);
        NimUIKit.registerMsgItemViewHolder(FollowUpAttachment.class, MsgViewHolderFollowUp.class);
        NimUIKit.registerMsgItemViewHolder(FreeClinicAttachment.class, MsgViewHolderFreeClinic.class);
        NimUIKit.registerMsgItemViewHolder(InvestigationReportAttachment.class, MsgViewHolderInvestigationReport.class);
        NimUIKit.registerMsgItemViewHolder(MedicalAttachment.class, MsgViewHolderMedical.class);
        NimUIKit.registerMsgItemViewHolder(MedicalRecordAttachment.class, MsgViewHolderMedicalRecord.class);
        NimUIKit.registerMsgItemViewHolder(NoticeAttachment.class, MsgViewHolderNotice.class);
        NimUIKit.registerMsgItemViewHolder(PreMedicalAttachment.class, MsgViewHolderPreMedical.class);
        NimUIKit.registerMsgItemViewHolder(PrescriptionAttachment.class, MsgViewHolderPrescription.class);
        NimUIKit.registerMsgItemViewHolder(ServiceOnsultAttachment.class, MsgViewHolderServiceOnsult.class);
        NimUIKit.registerMsgItemViewHolder(ShopAttachment.class, MsgViewHolderShop.class);
        NimUIKit.registerMsgItemViewHolder(VisionReportAttachment.class, MsgViewHolderVisionReport.class);
        // HiddenAttachment uses the UI kit's own hidden holder rather than an app-defined one.
        NimUIKit.registerMsgItemViewHolder(HiddenAttachment.class, MsgViewHolderHidden.class);
    }

    /**
     * P2P chats leave currentGroupId and the order state untouched.
     */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    /**
     * Opening another group starts it with an empty order state.
     */
    public static void startTeamSession(Context context, String tid) {
        // TextUtils.equals treats two nulls as equal. For example, open group A, update its order,
        // then reopen A: the order survives. Open B instead and the order resets to empty.
        if (!TextUtils.equals(tid, currentGroupId)) {
            currentOrderInfo = new OrderInfo();
        }
        // Recorded before the chat is started, so code reading getCurrentGroupId while the chat
        // screen starts sees this tid.
        currentGroupId = tid;
        NimUIKit.startTeamSession(context, tid);
    }

    public static String getCurrentGroupId() {
        // Null until a team session has been opened, and null again after clearCurrentSession.
        return currentGroupId;
    }

    /**
     * Never null.
     */
    public static OrderInfo getCurrentOrderInfo() {
        return currentOrderInfo;
    }

    public static void updateCurrentOrderInfo(OrderInfo orderInfo) {
        // A null argument resets the state to an empty OrderInfo rather than storing null.
        currentOrderInfo = orderInfo == null ? new OrderInfo() : orderInfo;
    }

    /**
     * Forgets the open group and its order state (on logout).
     */
    public static void clearCurrentSession() {
        currentGroupId = null;
        currentOrderInfo = new OrderInfo();
    }
}
