/*
 * Carries one sports player's profile as five String fields with plain getters and setters.
 * Nothing here parses, trims, checks or defaults a value, so a field the answer leaves out stays
 * null and an empty one stays empty.
 */
package com.letv.leso.model;

/**
 * A sports player's profile (getPlayerById.json).
 */
public class PlayerProfileModel {

    /**
     * Kept exactly as the answer gives it; no check for empty text is made here.
     */
    private String playerName;

    /**
     * Picture url, team, playing position and introduction shown beside the player's videos.
     */
    private String playerImage;

    private String teamName;

    private String position;

    /**
     * Stored whole as one String, with no length limit or cutting here.
     */
    private String description;

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerImage() {
        return playerImage;
    }

    public void setPlayerImage(String playerImage) {
        this.playerImage = playerImage;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
