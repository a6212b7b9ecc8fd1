package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A carousel, from the API or from its JSON path.
 */
public class CarouseListParams extends BaseParam {

    /**
     * Transient, so the path only picks the source and never enters the request map.
     */
    private transient String carouselJsonPath;

    public String getCarouselJsonPath() {
        return carouselJsonPath;
    }

    public void setCarouselJsonPath(String carouselJsonPath) {
        this.carouselJsonPath = carouselJsonPath;
    }
}
