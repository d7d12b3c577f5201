/*
 * Carries a guide response: a list of EpgChannelModel entries tagged with the b_2 annotation named
 * "epg_listings", plus generator name and url strings. The fields are public, so they can be
 * changed without going through the setters.
 */
package com.velvenor.app.data.model.live.egp;

import d9.b_2;

import java.util.List;

public class EpgTableResponse {
    @b_2("epg_listings")
    public List<EpgChannelModel> programme;
    /**
     * Both generator strings default to "", so their getters return "" rather than null before any
     * set, while programme stays null until it is assigned.
     */
    public String generatorInfoName = "";
    public String generatorInfoUrl = "";

    public String getGeneratorInfoName() {
        return this.generatorInfoName;
    }

    public String getGeneratorInfoUrl() {
        return this.generatorInfoUrl;
    }

    public List<EpgChannelModel> getProgramme() {
        return this.programme;
    }

    public void setGeneratorInfoName(String generatorInfoName) {
        try {
            this.generatorInfoName = generatorInfoName;
        } catch (EpgTableResponseArrayOutOfBoundsException unused) {
        }
    }

    public void setGeneratorInfoUrl(String generatorInfoUrl) {
        try {
            this.generatorInfoUrl = generatorInfoUrl;
        } catch (EpgTableResponseArrayOutOfBoundsException unused) {
        }
    }

    public void setProgramme(List<EpgChannelModel> programme) {
        try {
            this.programme = programme;
        } catch (EpgTableResponseArrayOutOfBoundsException unused) {
        }
    }
}
