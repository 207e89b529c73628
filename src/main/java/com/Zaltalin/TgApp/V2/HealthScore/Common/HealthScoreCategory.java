package com.Zaltalin.TgApp.V2.HealthScore.Common;

import java.util.List;

/**
 * Categoría del health score con los cuestionarios que el socio tiene pendientes.
 */
public class HealthScoreCategory {

    public List<String> pendingForms;
}
