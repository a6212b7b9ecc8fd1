/*
 * Groups the template's colours into three parts: the personal buttons, the news-list detail
 * button and the scene detail-tab underline. Each part is read through getters only.
 */
package com.solmelio.gansu.dao.model.response.config;

/**
 * The app template's colours by screen part.
 */
public class StyleBean {

    private PersonalFont personal;
    private NewsList newsList;
    private Scene scene;

    public PersonalFont getPersonal() {
        return personal;
    }

    public NewsList getNewsList() {
        return newsList;
    }

    public Scene getScene() {
        return scene;
    }

    /**
     * Static nested, so it can be created without an enclosing StyleBean instance.
     */
    public static class NewsList {

        private String detailBtnColor;

        public String getDetailBtnColor() {
            return detailBtnColor;
        }
    }

    public static class Scene {

        private String detailTabUnderLine;

        public String getDetailTabUnderLine() {
            return detailTabUnderLine;
        }
    }
}
