/*
 * Fills PersonActivity's name and phone fields and passes the picture source to its loadIcon, all
 * read from the answer's datas.
 */
package com.nordalix.weixiu.ui.activity;

import com.nordalix.weixiu.domain.PersonInfo;
import com.nordalix.weixiu.engine.SuccessCallback;

/**
 * Shows the profile the server returned: name, phone and picture.
 */
class PersonInfoCallback implements SuccessCallback<PersonInfo> {
    final PersonActivity activity;

    PersonInfoCallback(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonInfo result) {
        // Expects datas to be present in a successful answer; each line reads it without a check.
        activity.tvName.setText(result.getDatas().getName());
        activity.tvPhone.setText(result.getDatas().getPhone());
        activity.loadIcon(result.getDatas().getImgSrc());
    }
}
