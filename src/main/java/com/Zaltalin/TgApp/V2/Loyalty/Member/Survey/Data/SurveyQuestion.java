package com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Data;

import java.io.Serializable;

/**
 * Pregunta de la encuesta de fidelización. Es Serializable para viajar en el intent de la
 * pantalla de preguntas.
 */
public class SurveyQuestion implements Serializable {

    public int idQuestion;
    public String text;
    // Pregunta para una mala experiencia (caras fatal y mal)
    public boolean negative;
}
