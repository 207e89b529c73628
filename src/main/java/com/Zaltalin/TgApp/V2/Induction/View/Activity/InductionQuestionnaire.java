/*
 * Onboarding questionnaire screen that adds nothing to PlainScreenActivity.
 */
package com.Zaltalin.TgApp.V2.Induction.View.Activity;

import com.Zaltalin.TgApp.V2.Common.Activity.PlainScreenActivity;

public class InductionQuestionnaire extends PlainScreenActivity {
}
