package com.Zaltalin.TgApp.Model;

/**
 * Fila de la lista de configuración: título y subtítulo.
 */
public class ListaConfiguracion {

    private final String titulo;
    private final String subtitulo;

    public ListaConfiguracion(String titulo, String subtitulo) {
        this.titulo = titulo;
        this.subtitulo = subtitulo;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getSubtitulo() {
        return subtitulo;
    }
}
