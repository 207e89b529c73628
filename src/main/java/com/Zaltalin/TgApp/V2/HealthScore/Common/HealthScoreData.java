package com.Zaltalin.TgApp.V2.HealthScore.Common;

import java.util.List;

/**
 * Health score del socio tal como lo envía el servidor (se lee con Gson).
 */
public class HealthScoreData {

    public int progress;
    public int maxScore;
    public int metabolicAge;
    public int biologicalAge;
    public List<HealthScoreCategory> categories;
}
