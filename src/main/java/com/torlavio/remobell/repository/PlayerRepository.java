package com.torlavio.remobell.repository;

import com.torlavio.remobell.api.PlayerApi;
import com.torlavio.remobell.http.ResultApi;

import api.model.ReqEventDeleteInfo;
import app.service.ServiceHandler;

/**
 * Holds only the player client. The factory creates one per view model.
 */
public final class PlayerRepository {
	public final PlayerApi playerApi = new PlayerApi();

	/**
	 * Deletes the played event: a GET with the session id, mod date and object id as path
	 * segments, as EventDeleteRequest sends it. The body is not parsed.
	 */
	public final ResultApi reqEventDelete(ReqEventDeleteInfo info) throws java.io.IOException {
		return ServiceHandler.sendGet(this.playerApi.baseUrl + "event/delete/v1/" + info.getSessionId() + "/"
				+ info.getModDate() + "/" + info.getObjectId(), "WAS_REQ_EVENT_DELETE", "", null);
	}
}
