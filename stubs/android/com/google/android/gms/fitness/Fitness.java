/*
 * Stand-in for Google Fit's Fitness entry point (Google Fit is not served): the History API that
 * the sync reads from.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;

public final class Fitness {

    public static final Api HISTORY_API = new Api("Fitness.HISTORY_API");

    public static final HistoryApi HistoryApi = new HistoryApi();
}
