/*
 * Builds account-related protobuf requests and posts them to the server. Most methods stamp the
 * body with a fresh SessionHeader from SessionHeaderProvider, serialize it into an
 * AccountProtos.Request with seq 0 and a command number, wrap that with an inherited buildEnvelope
 * overload, and send the bytes to ServerUrls.userAccountUrl through HttpClient. The login variants
 * share command 15 and differ by the LoginRequest type field. The profile edits share command 23
 * and each sets a bit field value. The static request* methods adapt an AccountCallback and reuse
 * the same builders, so both callback styles produce identical wire data; the only state is the
 * shared instance.
 */
package com.ll.llgame.module.account.request;

import android.text.TextUtils;

import app.config.AppConfig;
import app.config.ServerUrls;
import com.common.proto.callback.AccountCallback;
import com.google.protobuf.ByteString;
import com.ll.llgame.engine.login.UserCenterEngine;
import com.ll.llgame.protocol.BaseProtocol;
import com.ll.llgame.net.header.SessionHeaderProvider;
import com.game.proto.AccountProtos;
import com.game.proto.CommonProtos;
import com.game.proto.XXPBBase;
import com.game.proto.ImageProtos;
import com.net.proto.http.HttpClient;
import com.net.proto.http.ResponseCallback;
import com.xxlib.utils.FileHashUtil;
import com.xxlib.utils.Md5Util;
import com.xxlib.utils.file.FileUtils;
import com.xxlib.utils.log.LogUtil;

import java.io.File;

/**
 * Singleton wrapper for account requests. Each call wraps a protobuf body in a Request with seq 0
 * and a command number, seals it in an envelope (1205 here unless noted), and posts it. The
 * boolean is HttpClient.send's result (false, unsent, when a head image is missing or unreadable);
 * the reply arrives through the callback.
 */
public final class UserAccountApi extends BaseProtocol {
    /**
     * Sole instance, since the constructor is private; the static wrappers at the end reach the
     * instance methods through it.
     */
    public static final UserAccountApi instance = new UserAccountApi();

    private UserAccountApi() {
    }

    /**
     * Static, so it needs no instance; the AuthInfo body carries nothing but a freshly built
     * session header, and requestUserInfo delegates here with an adapted callback.
     */
    public static final boolean refreshSession(ResponseCallback responseCallback) {
        XXPBBase.SessionHeader header = SessionHeaderProvider.create();
        AccountProtos.AuthInfo info = AccountProtos.AuthInfo.newBuilder().setHeader(header).build();
        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setCmd(13).setBody(info.toByteString()).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray());

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    /**
     * 密码登陆
     */
    public final boolean loginWithPassword(String userId, String password, String salt, ResponseCallback responseCallback) {
        XXPBBase.SessionHeader header = SessionHeaderProvider.create();
        // The sign is the MD5 of the salt followed by the password, not of the password alone:
        // salt "ab" with password "pw" hashes the string "abpw". The password itself is never
        // placed in the message, and type 102 selects this variant of command 15.
        AccountProtos.LoginRequest info = AccountProtos.LoginRequest.newBuilder().setType(102).setHeader(header).setAccount(userId).setSign(Md5Util.md5(salt + password)).setSdkVersion(AppConfig.sdkVersion).build();
        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setCmd(15).setBody(info.toByteString()).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray());

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    /**
     * 短信登陆
     */
    public final boolean loginWithVerifyCode(String userId, String smsCode, ResponseCallback responseCallback) {
        XXPBBase.SessionHeader header = SessionHeaderProvider.create();

        // A positive channel from UserCenterEngine replaces the header with a copy carrying that
        // channel; zero or a negative value keeps the plain header. getChannel is read again at
        // each use rather than stored once.
        if (UserCenterEngine.getInstance().getChannel() > 0) {
            try {
                LogUtil.log("UserInfoRequest", "requestLoginWithVerifyCode channel:" + UserCenterEngine.getInstance().getChannel());
                header = XXPBBase.SessionHeader.newBuilder(SessionHeaderProvider.create()).setChannel(UserCenterEngine.getInstance().getChannel()).build();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        AccountProtos.LoginRequest info = AccountProtos.LoginRequest.newBuilder().setType(105).setHeader(header).setAccount(userId).setCode(smsCode).setSdkVersion(AppConfig.sdkVersion).build();
        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setCmd(15).setBody(info.toByteString()).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray());

        // The same channel check also swaps in the channel-taking buildEnvelope overload, so a
        // positive channel reaches both the header and the envelope call; the two checks read
        // getChannel separately.
        if (UserCenterEngine.getInstance().getChannel() > 0) {
            data = buildEnvelope(1205, request.toByteArray(), UserCenterEngine.getInstance().getChannel());
        }

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    /**
     * 一键登陆
     */
    public final boolean loginByOnePass(String userId, String ticket, String captcha, ResponseCallback responseCallback) {
        XXPBBase.SessionHeader header = SessionHeaderProvider.create();

        if (UserCenterEngine.getInstance().getChannel() > 0) {
            try {
                LogUtil.log("UserInfoRequest", "requestLoginByOnePass channel:" + UserCenterEngine.getInstance().getChannel());
                header = XXPBBase.SessionHeader.newBuilder(SessionHeaderProvider.create()).setChannel(UserCenterEngine.getInstance().getChannel()).build();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // A null or empty userId becomes a fixed placeholder account string, since
        // TextUtils.isEmpty treats null as empty and protobuf setters throw NullPointerException
        // on null. Note the crossover: the ticket argument goes into the token field and the
        // captcha into the ticket field.
        AccountProtos.LoginRequest info = AccountProtos.LoginRequest.newBuilder().setType(106).setHeader(header)
                .setAccount(TextUtils.isEmpty(userId) ? "一键登录" : userId).setToken(ticket).setTicket(captcha)
                .setSdkVersion(AppConfig.sdkVersion).build();
        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setCmd(15).setBody(info.toByteString()).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray());

        // Same channel rule as loginWithVerifyCode: a positive channel selects the channel
        // envelope overload.
        if (UserCenterEngine.getInstance().getChannel() > 0) {
            data = buildEnvelope(1205, request.toByteArray(), UserCenterEngine.getInstance().getChannel());
        }

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    public final boolean loginByToken(String token, ResponseCallback responseCallback) {
        XXPBBase.SessionHeader header = SessionHeaderProvider.create();
        // Type 101 puts the token itself into the account field; unlike the password and SMS
        // logins, no SDK version or channel is attached.
        AccountProtos.LoginRequest info = AccountProtos.LoginRequest.newBuilder().setType(101).setHeader(header).setAccount(token).build();
        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setCmd(15).setBody(info.toByteString()).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray());

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    /**
     * 通过Ticket登陆
     */
    public static final boolean loginByTicket(String ticket, ResponseCallback responseCallback) {
        XXPBBase.SessionHeader header = SessionHeaderProvider.create();
        // Type 103, with the ticket in the account field; static like refreshSession, so it can be
        // called without the instance.
        AccountProtos.LoginRequest info = AccountProtos.LoginRequest.newBuilder().setType(103).setHeader(header).setAccount(ticket).build();
        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setCmd(15).setBody(info.toByteString()).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray());

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    /**
     * 注册
     */
    public final boolean registerAccount(String userId, String password, String invite, String phoneNum, String email, ResponseCallback responseCallback) {
        XXPBBase.SessionHeader header = SessionHeaderProvider.create();

        // Registration applies the same positive-channel rule to the header and the envelope as
        // the SMS and one-pass logins.
        if (UserCenterEngine.getInstance().getChannel() > 0) {
            try {
                LogUtil.log("UserInfoRequest", "registerAccount channel:" + UserCenterEngine.getInstance().getChannel());
                header = XXPBBase.SessionHeader.newBuilder(SessionHeaderProvider.create()).setChannel(UserCenterEngine.getInstance().getChannel()).build();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // The invite goes into the code field. Every string argument is set unconditionally, so
        // none may be null (protobuf setters throw NullPointerException on null), though empty
        // strings pass.
        AccountProtos.RegisterRequest info = AccountProtos.RegisterRequest.newBuilder().setHeader(header)
                .setAccount(userId).setPassword(password).setCode(invite).setPhone(phoneNum).setEmail(email).build();

        // Command 1, unlike the 15 shared by the login requests.
        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setBody(info.toByteString()).setCmd(1).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray());

        if (UserCenterEngine.getInstance().getChannel() > 0) {
            data = buildEnvelope(1205, request.toByteArray(), UserCenterEngine.getInstance().getChannel());
        }

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    /**
     * 修改昵称
     */
    public final boolean updateNickname(String nickname, String imageMd5, String imageType, String imageBytes, ResponseCallback responseCallback) {
        XXPBBase.SessionHeader header = SessionHeaderProvider.create();
        // The bit field is the fixed value 6 whatever optional fields follow, and imageMd5 lands
        // in the token field.
        AccountProtos.UpdateUserInfoRequest.Builder req = AccountProtos.UpdateUserInfoRequest.newBuilder().setHeader(header)
                .setAccount(nickname).setToken(imageMd5).setBitField(6);

        // imageType and imageBytes are written to avatarUrl and region only when non-empty, so
        // null or empty leaves those fields unset instead of throwing.
        if (!TextUtils.isEmpty(imageType)) {
            req.setAvatarUrl(imageType);
        }

        if (!TextUtils.isEmpty(imageBytes)) {
            req.setRegion(imageBytes);
        }

        req.build();

        // The body is built afresh from the builder here, so it includes the optional fields set
        // above.
        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setCmd(23).setBody(req.build().toByteString()).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray());

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    public final boolean uploadHeadImage(File headFile, ResponseCallback responseCallback) {
        ImageProtos.Thumbnail thumbnail = null;

        // A null file, or one whose absolute path is empty, leaves thumbnail null, and the method
        // then returns false below without sending.
        if (null != headFile && !TextUtils.isEmpty(headFile.getAbsolutePath())) {
            XXPBBase.ImageFormat fm = XXPBBase.ImageFormat.FT_None;
            // The format comes from the name's ending alone: a name ending in "jpg" is tagged JPG
            // and every other name is tagged PNG, so FT_None is never kept.
            if (headFile.getName().endsWith("jpg")) {
                fm = XXPBBase.ImageFormat.FT_JPG;
            } else if (headFile.getName().endsWith("png")) {
                fm = XXPBBase.ImageFormat.FT_PNG;
            } else {
                fm = XXPBBase.ImageFormat.FT_PNG;
            }

            // If reading fails, nothing is sent and false is returned. If hashing fails, md5 stays
            // "".
            byte[] bb = new byte[0];
            try {
                bb = FileUtils.readBytes(headFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            String md5 = "";
            try {
                md5 = FileHashUtil.compute(headFile) + "";
            } catch (Exception e) {
                LogUtil.log("UserInfoRequest", e);
            }
            // Version is 0 and size is File.length() at this moment. ByteString.copyFrom copies
            // the bytes, so the message does not share bb.
            thumbnail = ImageProtos.Thumbnail.newBuilder().setVersion(0).setFormat(fm).setSize(headFile.length())
                    .setMd5(md5).setData(ByteString.copyFrom(bb)).build();
        }

        // Without a file there is no image to send.
        if (thumbnail == null) {
            return false;
        }
        XXPBBase.SessionHeader header = SessionHeaderProvider.create();
        // Bit field 64 equals 1 << 6, the same bit updateUserInfo sets when it attaches a
        // thumbnail; no other profile field is filled.
        AccountProtos.UpdateUserInfoRequest.Builder req = AccountProtos.UpdateUserInfoRequest.newBuilder().setBitField(64).setThumbnail(thumbnail).setHeader(header);

        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setCmd(23).setBody(req.build().toByteString()).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray());

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    /**
     * 修改用户个人信息
     */
    public final boolean updateUserInfo(File headFile, String nickName, int sex, ResponseCallback responseCallback) {
        ImageProtos.Thumbnail thumbnail = null;

        // Unlike uploadHeadImage, a null file does not stop the request: thumbnail stays null and
        // only the nickname or sex may be sent. An unreadable file still returns false before
        // anything is sent.
        if (null != headFile && !TextUtils.isEmpty(headFile.getAbsolutePath())) {
            XXPBBase.ImageFormat fm = XXPBBase.ImageFormat.FT_None;

            if (headFile.getName().endsWith("jpg")) {
                fm = XXPBBase.ImageFormat.FT_JPG;
            } else if (headFile.getName().endsWith("png")) {
                fm = XXPBBase.ImageFormat.FT_PNG;
            } else {
                fm = XXPBBase.ImageFormat.FT_PNG;
            }

            byte[] bb = new byte[0];
            try {
                bb = FileUtils.readBytes(headFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            String md5 = "";
            try {
                md5 = FileHashUtil.compute(headFile) + "";
            } catch (Exception e) {
                LogUtil.log("UserInfoRequest", e);
            }
            thumbnail = ImageProtos.Thumbnail.newBuilder().setVersion(0).setFormat(fm).setSize(headFile.length())
                    .setMd5(md5).setData(ByteString.copyFrom(bb)).build();
        }

        XXPBBase.SessionHeader header = SessionHeaderProvider.create();
        // Starts from 0 and ORs in one bit per field set below. With nickname, image and sex all
        // given the value is 256 | 64 | 128 = 448; with none of them the request still goes out
        // with 0.
        AccountProtos.UpdateUserInfoRequest.Builder req = AccountProtos.UpdateUserInfoRequest.newBuilder().setBitField(0).setHeader(header);

        // 每个已设置的字段在 bitField 中置对应的位
        if (!TextUtils.isEmpty(nickName)) {
            req.setNickname(nickName);
            // 1 << 8 is 256; shift binds tighter than |, so this ORs 256 into the current value.
            req.setBitField(req.getBitField() | 1 << 8);
        }

        if (null != thumbnail) {
            req = req.setThumbnail(thumbnail);
            req.setBitField(req.getBitField() | 1 << 6);
        }

        // sex must be a number XXSex defines. For any other number valueOf returns null, the
        // comparison with XXSex_None passes, and setSex(null) throws NullPointerException. A sex
        // equal to XXSex_None adds no bit.
        if (XXPBBase.XXSex.XXSex_None != XXPBBase.XXSex.valueOf(sex)) {
            req = req.setSex(XXPBBase.XXSex.valueOf(sex));
            req.setBitField(req.getBitField() | 1 << 7);
        }

        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setCmd(23).setBody(req.build().toByteString()).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray());

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    /**
     * 设置登录密码：命令 23，bitField 1 << 9；服务器保存 md5(salt + password)
     */
    public final boolean setPassword(String password, ResponseCallback responseCallback) {
        XXPBBase.SessionHeader header = SessionHeaderProvider.create();
        // Only the password field and bit 1 << 9 (512) are set; the password is passed to the
        // setter as received, with no salt or hash applied in this method.
        AccountProtos.UpdateUserInfoRequest req = AccountProtos.UpdateUserInfoRequest.newBuilder().setHeader(header)
                .setPassword(password).setBitField(1 << 9).build();
        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setCmd(23).setBody(req.toByteString()).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray());

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    /**
     * 绑定信息
     */
    public final boolean bindContact(String userId, String email, String mobileNum, String smsCode, int type, boolean is_force, ResponseCallback responseCallback) {
        XXPBBase.SessionHeader header = SessionHeaderProvider.create();
        // userId goes into the token field and is_force into the flag field.
        AccountProtos.PhoneRequest.Builder req = AccountProtos.PhoneRequest.newBuilder().setHeader(header)
                .setToken(userId).setFlag(is_force);

        // Type 1 sends the phone number with the SMS code and type 2 sends the email. Any other
        // type fills neither field, and the request is still sent.
        if (type == 1) {
            req.setPhoneNum(mobileNum).setCode(smsCode);
        } else if (type == 2) {
            req.setEmail(email);
        }

        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setBody(req.build().toByteString()).setCmd(9).build();
        XXPBBase.Envelope data;
        // The boolean overload receives type != 1: false for phone binding (type 1), true for
        // email (type 2) or any other type.
        data = buildEnvelope(1205, request.toByteArray(), type != 1);

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    /**
     * 请求验证码
     */
    public final boolean requestVerifyCode(String phone, int type, ResponseCallback responseCallback) {
        XXPBBase.SessionHeader header = SessionHeaderProvider.create();
        // type must be a number LoginType defines; for any other number valueOf returns null, and
        // setLoginType throws NullPointerException before anything is sent.
        AccountProtos.VerifyCodeRequest info = AccountProtos.VerifyCodeRequest.newBuilder().setHeader(header).setAccount(phone).setLoginType(AccountProtos.LoginType.valueOf(type)).build();
        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setBody(info.toByteString()).setCmd(3).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray());

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    /**
     * 绑定验证码
     */
    public final boolean requestBindCode(String account, String phone, int type, ResponseCallback responseCallback) {
        XXPBBase.SessionHeader header = SessionHeaderProvider.create();
        // Same LoginType rule as requestVerifyCode, but the body also carries the account, and it
        // is sent under command 5 instead of 3.
        AccountProtos.BindCodeRequest info = AccountProtos.BindCodeRequest.newBuilder().setHeader(header).setAccount(account).setPhone(phone).setLoginType(AccountProtos.LoginType.valueOf(type)).build();
        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setBody(info.toByteString()).setCmd(5).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray());

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    /**
     * 上报用户事件
     */
    public static final boolean reportUserEvent(long channelID, String channelExtras, int eventType, String eventData, ResponseCallback responseCallback) {
        // No session header is attached. The channel id and extras go to the four-argument
        // buildEnvelope overload, with null extras turned into an empty string. eventData is set
        // directly, so it must not be null.
        AccountProtos.UserEventRequest info = AccountProtos.UserEventRequest.newBuilder().setEventType(eventType).setEventData(eventData).build();
        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setBody(info.toByteString()).setCmd(25).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray(),  channelID, channelExtras == null ? "" : channelExtras);

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    public static final boolean fetchSystemConfig(ResponseCallback responseCallback) {
        // The only request here built from CommonProtos, wrapped with envelope 1507 and posted to
        // ServerUrls.gamePageUrl. The SystemConfig body is empty and is passed as a message rather
        // than as bytes.
        CommonProtos.SystemConfig info = CommonProtos.SystemConfig.newBuilder().build();
        CommonProtos.CommonRequest request = CommonProtos.CommonRequest.newBuilder().setSeq(0).setCmd(5).setBody(info).build();
        XXPBBase.Envelope data = buildEnvelope(1507, request.toByteArray());

        return HttpClient.getInstance().send(ServerUrls.gamePageUrl, data.toByteArray(), responseCallback);
    }

    /**
     * 查询用户状态
     */
    public final boolean queryUserStatus(String account, ResponseCallback responseCallback) {
        // Sends only the account, with no session header, under command 45.
        AccountProtos.UserStatusRequest info = AccountProtos.UserStatusRequest.newBuilder().setAccount(account).build();

        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setBody(info.toByteString()).setCmd(45).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray());

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), responseCallback);
    }

    /**
     * Password login (type 102) for LoginManager; the reply is a UserAccount.AccountProto.
     */
    public static boolean requestLogin(String userName, String password, String salt, AccountCallback callback) {
        // Adapts the AccountCallback so the reply reaches it, then reuses the password flow,
        // including the salted MD5 sign.
        return instance.loginWithPassword(userName, password, salt, AccountCallback.adapt(callback));
    }

    /**
     * SMS code login (type 105).
     */
    public static boolean requestPhoneLogin(String phone, String smsCode, AccountCallback callback) {
        // Goes through loginWithVerifyCode, so the positive-channel rule applies here too.
        return instance.loginWithVerifyCode(phone, smsCode, AccountCallback.adapt(callback));
    }

    /**
     * Third-party login (type 104): the platform's user name and access token, the platform's
     * name in ticket.
     */
    public static boolean requestThirdPartyLogin(String type, String userName, String accessToken, AccountCallback callback) {
        XXPBBase.SessionHeader header = SessionHeaderProvider.create();
        // No instance method sends type 104, so this method builds the request itself. Each of the
        // three strings is set only when non-null, because protobuf setters reject null; a null
        // argument simply leaves that field unset.
        AccountProtos.LoginRequest.Builder info = AccountProtos.LoginRequest.newBuilder().setType(104).setHeader(header);
        if (userName != null) {
            info.setAccount(userName);
        }
        if (accessToken != null) {
            info.setToken(accessToken);
        }
        if (type != null) {
            info.setTicket(type);
        }
        AccountProtos.Request request = AccountProtos.Request.newBuilder().setSeq(0).setCmd(15).setBody(info.build().toByteString()).build();
        XXPBBase.Envelope data = buildEnvelope(1205, request.toByteArray());

        return HttpClient.getInstance().send(ServerUrls.userAccountUrl, data.toByteArray(), AccountCallback.adapt(callback));
    }

    /**
     * The session check (command 13), whose reply (requestType 14) carries the user's info.
     */
    public static boolean requestUserInfo(AccountCallback callback) {
        // Sends the same request as refreshSession; only the callback type differs.
        return refreshSession(AccountCallback.adapt(callback));
    }

    /**
     * Token login (type 101), whose reply carries the account's salt in unityLoginRes.
     */
    public static boolean requestLoginSalt(String unityToken, AccountCallback callback) {
        // Goes through loginByToken, so the token lands in the account field with type 101.
        return instance.loginByToken(unityToken, AccountCallback.adapt(callback));
    }
}
