package com.alvotra.d.model;

/**
 * A team id with its team name, a logo URL string and a popularity flag. The logo URL's format is not
 * checked.
 */
public class Category {
    private String teamName;
    private String teamId;
    private boolean popular;
    private String logoUrl;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setPopular(boolean popular) {
        this.popular = popular;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
