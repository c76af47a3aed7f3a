package com.torlavio.remobell.repository;

import com.torlavio.remobell.api.PlayerApi;

/**
 * Holds only the player client. The factory creates one per view model.
 */
public final class PlayerRepository {
	public final PlayerApi playerApi = new PlayerApi();
}
