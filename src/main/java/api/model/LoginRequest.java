/*
 * Login request body with a member id, password, cellphone number, push id and a user_agent that
 * is always 04. Only the cellphone number and push id are null-checked, so the id and password may
 * be null and are handled with null-tolerant comparison and hashing. Getters expose the id,
 * password and cellphone number. equals, hashCode and toString all use the order id, password,
 * phone, agent, push id.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;
import util.LogBuilder;
import LogUtil.DebugLog;

@Serializable
public final class LoginRequest {
    @SerializedName("mem_id")
    private final String memId;
    @SerializedName("mem_pw")
    private final String memPw;
    @SerializedName("push_id")
    private final String pushId;
    /**
     * Set in the declaration, so every instance carries the same value, which still takes part in
     * equals, hashCode and toString.
     */
    @SerializedName("user_agent")
    private final String userAgent = "04";
    @SerializedName("user_cellphone_no")
    private final String userCellphoneNo;

    /**
     * The parameters run id, password, phone, push id. The phone and push id checks throw on null,
     * while a null id or password is stored as given.
     */
    public LoginRequest(String memId, String memPw, String userCellphoneNo, String pushId) {
        Intrinsics.checkNotNullParameter(userCellphoneNo, "user_cellphone_no");
        Intrinsics.checkNotNullParameter(pushId, "push_id");
        this.memId = memId;
        this.memPw = memPw;
        this.userCellphoneNo = userCellphoneNo;
        this.pushId = pushId;
    }

    public final String getMemId() {
        return this.memId;
    }

    public final String getMemPw() {
        return this.memPw;
    }

    public final String getUserCellphoneNo() {
        return this.userCellphoneNo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginRequest)) {
            return false;
        }
        LoginRequest loginRequest = (LoginRequest) obj;
        if (!Intrinsics.areEqual(this.memId, loginRequest.memId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memPw, loginRequest.memPw)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userCellphoneNo, loginRequest.userCellphoneNo)) {
            return false;
        }
        // userAgent is the same constant in every instance, so this check never fails between two
        // LoginRequest objects.
        if (!Intrinsics.areEqual(this.userAgent, loginRequest.userAgent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pushId, loginRequest.pushId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // pushId is dereferenced directly; the constructor checks it. A null memId hashes as 0,
        // since the constructor does not check memId.
        int result = DebugLog.mixHash(DebugLog.mixHash(DebugLog.mixHash((this.memId == null ? 0 : this.memId.hashCode()) * 31, this.memPw, 31), this.userCellphoneNo, 31), this.userAgent, 31);
        // pushId is added last with no multiply, and it needs no guard because the constructor
        // rejects null.
        return this.pushId.hashCode() + result;
    }

    @Override
    public final String toString() {
        String memId = this.memId;
        String memPw = this.memPw;
        String userCellphoneNo = this.userCellphoneNo;
        String userAgent = this.userAgent;
        String pushId = this.pushId;
        // Labels use the JSON keys, in the same order that equals checks the fields.
        StringBuilder sb = LogMessageBuilder.start("ReqLoginInfo(mem_id=", memId, ", mem_pw=", memPw, ", user_cellphone_no=");
        LogBuilder.append(sb, userCellphoneNo, ", user_agent=", userAgent, ", push_id=");
        return DebugLog.appendAndBuild(sb, pushId, ")");
    }
}
