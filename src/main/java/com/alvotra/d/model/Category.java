package com.alvotra.d.model;

/**
 * A team id with its team name, a colour string and a visibility flag. The colour's format is not
 * checked.
 */
public class Category {
    private String teamName;
    private String teamId;
    private boolean visible;
    private String color;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
