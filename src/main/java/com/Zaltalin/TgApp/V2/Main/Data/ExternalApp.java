package com.Zaltalin.TgApp.V2.Main.Data;

/**
 * App externa que el centro ofrece en el menú: su id en el servidor, su nombre y el id de la
 * opción del menú que la abre.
 */
public class ExternalApp {

    public String apiId;
    private String name;
    private int optionId;

    public ExternalApp(String apiId, String name, int optionId) {
        this.apiId = apiId;
        this.name = name;
        this.optionId = optionId;
    }

    public String getName() {
        return name;
    }

    public int getOptionId() {
        return optionId;
    }
}
