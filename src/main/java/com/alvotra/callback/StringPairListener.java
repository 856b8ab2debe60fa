package com.alvotra.callback;

/**
 * Notified with the id and name of a team or a competition picked in the gallery.
 */
public interface StringPairListener {
    void onTeamPicked(String teamId,String teamName);
    void onCompetitionPicked(String competitionId, String competitionName);
}
