/*
 * Invoice status 1 or 2 shows a one-button dialog and stops there. Any other value opens the
 * Flutter invoice page through FlutterBoost with the order fields as parameters. The caller then
 * gets the page's outcome in onActivityResult under REQUEST_CODE_INVOICE.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

/**
 * Invoice entry of the order detail screens. invoice_status 1 (applied) and 2 (issued) only
 * tell the user so; otherwise the Flutter "invoiceEditPage" opens for the order.
 */
public class InvoiceUtil {

    /**
     * The caller's onActivityResult must compare against this code to pick out the invoice page's
     * result.
     */
    public static final int REQUEST_CODE_INVOICE = 1008611;

    /**
     * @param orderType "inquiry_order", "prescription_order" or "consult_order"
     */
    public static void jumpToVoice(Activity activity, FragmentManager fragmentManager, int invoiceStatus,
                                   int orderStatus, int orderId, String orderType, String price) {
        // A message stays null for every status other than 1 or 2, and null means no dialog is
        // shown.
        String message = null;
        if (invoiceStatus == 1) {
            message = "发票已申请";
        } else if (invoiceStatus == 2) {
            message = "发票已开具";
        }
        if (message != null) {
            new DialogConfirm.Builder()
                    .content(message)
                    .positiveMenuText("知道了")
                    .build()
                    .show(fragmentManager, DialogConfirm.class.getSimpleName());
            // Returning here keeps the invoice page from opening on top of the dialog.
            return;
        }
        // These keys are the parameter names passed to the Flutter page. orderId and orderStatus
        // go in as ints, and price goes in as the string it was given.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("price", price);
        params.put("orderType", orderType);
        params.put("orderStatus", orderStatus);
        // destroyEngineWithActivity(false) keeps the shared cached engine alive after this page
        // closes. The opaque background draws the page as a normal full screen.
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity.class)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
                .destroyEngineWithActivity(false)
                .url("invoiceEditPage")
                .urlParams(params)
                .build(activity);
        activity.startActivityForResult(intent, REQUEST_CODE_INVOICE);
    }
}
