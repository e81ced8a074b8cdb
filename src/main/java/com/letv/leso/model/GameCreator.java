/*
 * Rebuilds a Game from a parcel by creating an empty Game and reading its fields one by one in a
 * fixed order: twenty-four strings and one int. Whatever writes the parcel must use the same order
 * and types, or every later field receives a shifted value.
 */
package com.letv.leso.model;

import android.os.Parcel;
import android.os.Parcelable;

class GameCreator implements Parcelable.Creator<Game> {

    @Override
    public Game createFromParcel(Parcel source) {
	Game game = new Game();
	game.displayEndTime = source.readString();
	game.displayStartTime = source.readString();
	game.group = source.readString();
	game.guestScore = source.readString();
	game.guestTeam = source.readString();
	game.homeScore = source.readString();
	game.homeTeam = source.readString();
	game.id = source.readString();
	game.isVs = source.readString();
	game.place = source.readString();
	game.playDate = source.readString();
	game.playUrl = source.readString();
	game.preVid = source.readString();
	game.recordingId = source.readString();
	game.stage = source.readString();
	game.title = source.readString();
	game.vid = source.readString();
	game.matchState = source.readString();
	game.guestImgUrl = source.readString();
	game.homeImgUrl = source.readString();
	game.match = source.readString();
	game.platform = source.readString();
	// This is the only int in the sequence. Reading it as a string, or moving it, would misalign
	// matchStartTime and matchEndTime.
	game.matchStage = source.readInt();
	game.matchStartTime = source.readString();
	game.matchEndTime = source.readString();
	return game;
    }

    @Override
    public Game[] newArray(int size) {
	return new Game[size];
    }
}
