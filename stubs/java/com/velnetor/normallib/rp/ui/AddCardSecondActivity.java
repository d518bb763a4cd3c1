// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the card-binding step for a verified user: phone only (see AddCardFirsstActivity).
package com.velnetor.normallib.rp.ui;

public class AddCardSecondActivity extends AddCardFirsstActivity {
    @Override
    protected boolean asksIdentity() {
        return false;
    }
}
