/*
 * Shows the questions the member reached from the launcher. start packs the chosen face, the
 * negative-questions flag and the filtered question list into the intent, and onCreate reads them
 * back to build one text block in a single TextView. The first line comes from a format string
 * that takes the face number and the positive or negative label. Each question's text then follows
 * on its own line.
 */
package com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Activity.TgBaseActivity;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Data.SurveyQuestion;

import java.util.ArrayList;

/**
 * Pantalla de preguntas de la encuesta: muestra la cara elegida, si son las preguntas negativas y
 * las preguntas recibidas.
 */
public class SurveyQuestionsActivity extends TgBaseActivity {

    /**
     * The extra keys are shared by start and onCreate, so both sides must use these constants for
     * the values to match.
     */
    public static final String EXTRA_ID_EXPERIENCE_CHOICE = "idExperienceChoice";
    public static final String EXTRA_NEGATIVE_QUESTIONS_FLAG = "negativeQuestionsFlag";
    public static final String EXTRA_QUESTIONS = "questions";

    public static void start(Context context, int idExperienceChoice, boolean negativeQuestionsFlag, ArrayList<SurveyQuestion> questions) {
        Intent intent = new Intent(context, SurveyQuestionsActivity.class);
        intent.putExtra(EXTRA_ID_EXPERIENCE_CHOICE, idExperienceChoice);
        intent.putExtra(EXTRA_NEGATIVE_QUESTIONS_FLAG, negativeQuestionsFlag);
        // The list goes in as a Serializable extra, which works because ArrayList and
        // SurveyQuestion both implement Serializable.
        intent.putExtra(EXTRA_QUESTIONS, questions);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_questions);

        Intent intent = getIntent();
        // For example, face 2 with the flag true formats the choice string with 2 and the negative
        // label. A missing face extra formats as 0, and a missing flag picks the positive label.
        StringBuilder content = new StringBuilder(getString(R.string.txt_survey_questions_choice,
                intent.getIntExtra(EXTRA_ID_EXPERIENCE_CHOICE, 0),
                getString(intent.getBooleanExtra(EXTRA_NEGATIVE_QUESTIONS_FLAG, false) ? R.string.txt_survey_questions_negative : R.string.txt_survey_questions_positive)));
        // This unchecked cast is why onCreate suppresses warnings. getSerializableExtra returns
        // null when the extra is absent, so the loop is guarded.
        ArrayList<SurveyQuestion> questions = (ArrayList<SurveyQuestion>) intent.getSerializableExtra(EXTRA_QUESTIONS);
        if (questions != null) {
            for (SurveyQuestion question : questions) {
                // Each question adds a newline before its text, so three questions give four lines
                // in all, and an empty list leaves only the choice line.
                content.append('\n').append(question.text);
            }
        }
        ((TextView) findViewById(R.id.tv_survey_questions)).setText(content);
    }
}
