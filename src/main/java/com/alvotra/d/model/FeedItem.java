/*
 * Plain mutable holder for one match feed entry. All values are strings passed in through setters,
 * with no checks or conversions.
 */
package com.alvotra.d.model;

public class FeedItem {
    /**
     * id, matchDate and awayTeamName are separate strings, and nothing here keeps them consistent.
     */
    private String id;
    /**
     * Team ids and team names are separate fields, and nothing here keeps an id in step with its
     * name.
     */
    private String homeTeamId;
    private String awayTeamId;
    /**
     * Competition id and competition name are set separately, like the team fields.
     */
    private String competitionId;
    private String matchDate;
    private String summary;
    /**
     * Kept as text, so a score is stored exactly as supplied and never split into numbers.
     */
    private String score;
    private String awayTeamName;
    /**
     * Free text, stored and returned unchanged.
     */
    private String comments;
    private String competitionName;
    private String copyright;
    private String rights;
    private String homeTeamName;
    /**
     * The matchRel and thumbnail URL are independent, and neither is derived from the other here.
     */
    private String matchRel;
    private String thumbnailUrl;
    /**
     * Source name and source URL are set one by one and are not derived from each other.
     */
    private String sourceName;
    private String sourceUrl;

    /**
     * Every field starts as null, and a getter returns null until its setter is called.
     */
    public FeedItem() {
    }

    /**
     * Getters return the stored reference as is, with no default for an unset field.
     */
    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setAwayTeamId(String awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public String getMatchRel() {
        return matchRel;
    }

    public String getScore() {
        return score;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getComments() {
        return comments;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public String getSummary() {
        return summary;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public void setMatchRel(String matchRel) {
        this.matchRel = matchRel;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getRights() {
        return rights;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
