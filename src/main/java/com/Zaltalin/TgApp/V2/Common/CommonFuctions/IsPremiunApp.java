package com.Zaltalin.TgApp.V2.Common.CommonFuctions;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;

/**
 * A premium build serves many centres: its login starts at the centre list.
 */
public class IsPremiunApp {

    public static boolean isPremiun() {
        return ClassApplication.getContext().getResources().getBoolean(R.bool.is_premium_app);
    }
}
