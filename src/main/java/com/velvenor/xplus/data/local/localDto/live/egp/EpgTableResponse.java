/*
 * Holds a parsed programme guide that can be read either from XML, where the generator name and
 * URL are attributes and each programme element fills one list entry, or from JSON, where the list
 * comes from the epg_listings key.
 */
package com.velvenor.xplus.data.local.localDto.live.egp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class EpgTableResponse {
    /**
     * Both attributes are optional, so a document without them leaves the empty-string defaults in
     * place.
     */
    @Attribute (name = "generator-info-name",required = false)
    String generatorInfoName = "";
    @Attribute (name = "generator-info-url",required = false)
    String generatorInfoUrl = "";
    /**
     * Gson leaves this null when the JSON has no epg_listings key.
     */
    @SerializedName("epg_listings")
    @ElementList(inline = true, name = "programme")
    List<EpgChannelModel> programme;

    /**
     * This no-argument constructor lets the parsers create the object, so the field defaults above
     * apply.
     */
    public EpgTableResponse() {
    }

    public String getGeneratorInfoName() {
        return generatorInfoName;
    }

    public String getGeneratorInfoUrl() {
        return generatorInfoUrl;
    }

    /**
     * Callers should allow for a null list.
     */
    public List<EpgChannelModel> getProgramme() {
        return programme;
    }

    public void setGeneratorInfoName(String generatorInfoName) {
        this.generatorInfoName = generatorInfoName;
    }

    public void setGeneratorInfoUrl(String generatorInfoUrl) {
        this.generatorInfoUrl = generatorInfoUrl;
    }

    public void setProgramme(List<EpgChannelModel> programme) {
        this.programme = programme;
    }
}
