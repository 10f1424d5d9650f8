// Part of the small replacement of the app's backend: the user account service (command 1205 at
// userAccountUrl). Decodes AccountProtos.Request and answers a UserAccount.AccountProto computed
// from the stored users and sessions.
package server;

import com.game.proto.AccountProtos;
import com.game.proto.UserAccount;
import com.game.proto.XXPBBase;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

final class Accounts {

    /** AccountProtos.Request commands. */
    static final int CMD_REGISTER = 1;
    static final int CMD_VERIFY_CODE = 3;
    static final int CMD_BIND_CODE = 5;
    static final int CMD_BIND_CONTACT = 9;
    static final int CMD_SESSION = 13;
    static final int CMD_LOGIN = 15;
    static final int CMD_UPDATE_USER = 23;
    static final int CMD_USER_EVENT = 25;
    static final int CMD_USER_STATUS = 45;

    /** UpdateUserInfoRequest.bit_field bits: nickname in account, avatar, sex, nickname, password. */
    static final int BIT_NICKNAME_IN_ACCOUNT = 2;
    static final int BIT_AVATAR = 64;
    static final int BIT_SEX = 128;
    static final int BIT_NICKNAME = 256;
    static final int BIT_PASSWORD = 512;

    /** LoginRequest types. */
    static final int LOGIN_TOKEN = 101;
    static final int LOGIN_PASSWORD = 102;
    static final int LOGIN_SMS = 105;

    /** The request type of a user-info reply, which LoginManager checks. */
    static final int REPLY_USER_INFO = 14;

    private Accounts() {
    }

    static Backend.Reply handle(ByteString body, XXPBBase.SessionHeader header) throws InvalidProtocolBufferException {
        AccountProtos.Request request = AccountProtos.Request.parseFrom(body);
        switch (request.getCmd()) {
            case CMD_SESSION:
                return Backend.Reply.of(userInfo(header));
            case CMD_LOGIN:
                return Backend.Reply.of(login(AccountProtos.LoginRequest.parseFrom(request.getBody())));
            case CMD_VERIFY_CODE:
                Backend.state.issueCode(AccountProtos.VerifyCodeRequest.parseFrom(request.getBody()).getAccount());
                return Backend.Reply.of(result(CMD_VERIFY_CODE, State.OK, ""));
            case CMD_BIND_CODE:
                Backend.state.issueCode(AccountProtos.BindCodeRequest.parseFrom(request.getBody()).getPhone());
                return Backend.Reply.of(result(CMD_BIND_CODE, State.OK, ""));
            case CMD_REGISTER:
                return Backend.Reply.of(register(AccountProtos.RegisterRequest.parseFrom(request.getBody())));
            case CMD_BIND_CONTACT:
                return Backend.Reply.of(bindContact(AccountProtos.PhoneRequest.parseFrom(request.getBody()), header));
            case CMD_UPDATE_USER:
                return Backend.Reply.of(updateUser(AccountProtos.UpdateUserInfoRequest.parseFrom(request.getBody()), header));
            case CMD_USER_EVENT:
                AccountProtos.UserEventRequest event = AccountProtos.UserEventRequest.parseFrom(request.getBody());
                Backend.state.userEvents.add(event.getEventType() + ":" + event.getEventData());
                return Backend.Reply.of(result(CMD_USER_EVENT, State.OK, ""));
            case CMD_USER_STATUS: {
                String account = AccountProtos.UserStatusRequest.parseFrom(request.getBody()).getAccount();
                boolean known = Backend.state.userByAccountOrPhone(account) != null;
                return Backend.Reply.of(result(CMD_USER_STATUS, known ? State.OK : State.NO_SUCH_ACCOUNT, known ? "" : "账号不存在"));
            }
            default:
                return null;
        }
    }

    private static UserAccount.AccountProto result(int cmd, int result, String errMsg) {
        return UserAccount.AccountProto.newBuilder().setRequestType(cmd + 1).setResult(result).setErrMsg(errMsg).build();
    }

    /** A new account: its salt is made here and md5(salt + password) kept; then it is logged in. */
    private static UserAccount.AccountProto register(AccountProtos.RegisterRequest request) {
        if (request.getAccount().isEmpty() || request.getPassword().isEmpty()) {
            return result(CMD_REGISTER, State.NOT_FOUND, "请输入账号和密码");
        }
        if (Backend.state.userByAccountOrPhone(request.getAccount()) != null) {
            return result(CMD_REGISTER, State.ACCOUNT_EXISTS, "账号已存在");
        }
        State.Login login = Backend.state.register(request.getAccount(), request.getPassword(), request.getPhone(),
                request.getEmail());
        return UserAccount.AccountProto.newBuilder().setRequestType(CMD_REGISTER + 1).setResult(login.result)
                .setUnityLoginRes(UserAccount.UnityLoginRes.newBuilder().setUin(login.user.uin).setToken(login.token)
                        .setSalt(login.user.salt).setIsNewUser(login.newUser)).build();
    }

    /** Binds a phone (with the code issued for it) or an email to the logged-in user. */
    private static UserAccount.AccountProto bindContact(AccountProtos.PhoneRequest request, XXPBBase.SessionHeader header) {
        State.User u = Backend.state.session(header.getUin(), header.getToken());
        if (u == null) {
            return result(CMD_BIND_CONTACT, State.SESSION_EXPIRED, "登录已过期，请重新登录");
        }
        if (request.getEmail().isEmpty()) {
            if (!request.getCode().equals(Backend.state.issuedCodes.get(request.getPhoneNum()))) {
                return result(CMD_BIND_CONTACT, State.WRONG_CODE, "验证码错误");
            }
            State.User owner = Backend.state.userByAccountOrPhone(request.getPhoneNum());
            if (owner != null && owner != u && !request.getFlag()) {
                return result(CMD_BIND_CONTACT, State.ACCOUNT_EXISTS, "该手机号已绑定其他账号");
            }
            Backend.state.issuedCodes.remove(request.getPhoneNum());
            u.phone = request.getPhoneNum();
        } else {
            u.email = request.getEmail();
        }
        return result(CMD_BIND_CONTACT, State.OK, "");
    }

    /**
     * Nickname, avatar, sex and password (kept as md5(salt + password)) of the logged-in user, as
     * the request's bit field says.
     */
    private static UserAccount.AccountProto updateUser(AccountProtos.UpdateUserInfoRequest request, XXPBBase.SessionHeader header) {
        State.User u = Backend.state.session(header.getUin(), header.getToken());
        if (u == null) {
            return result(CMD_UPDATE_USER, State.SESSION_EXPIRED, "登录已过期，请重新登录");
        }
        int bits = request.getBitField();
        if ((bits & BIT_NICKNAME_IN_ACCOUNT) != 0) {
            u.nickname = request.getAccount();
        }
        if ((bits & BIT_NICKNAME) != 0) {
            u.nickname = request.getNickname();
        }
        if ((bits & BIT_SEX) != 0) {
            u.sex = request.getSexValue();
        }
        if ((bits & BIT_PASSWORD) != 0) {
            u.passwordMd5 = State.md5(u.salt + request.getPassword());
        }
        if ((bits & BIT_AVATAR) != 0) {
            u.avatar = "http://f.gamehub.example/avatar/" + u.uin + "_" + State.md5(request.getThumbnail().getData().toStringUtf8()) + ".png";
        }
        return UserAccount.AccountProto.newBuilder(result(CMD_UPDATE_USER, State.OK, "")).setUserInfo(userInfoOf(u)).build();
    }

    private static UserAccount.UserInfo userInfoOf(State.User u) {
        return UserAccount.UserInfo.newBuilder().setNickName(u.nickname).setHeadImgUrl(u.avatar).setPhoneNum(u.phone)
                .setVipLevel(u.vipLevel).setBalance(u.balance).build();
    }

    /** The session check: the header's user's info (request type 14), or 1004 when expired. */
    private static UserAccount.AccountProto userInfo(XXPBBase.SessionHeader header) {
        UserAccount.AccountProto.Builder reply = UserAccount.AccountProto.newBuilder().setRequestType(REPLY_USER_INFO);
        State.User u = Backend.state.session(header.getUin(), header.getToken());
        if (u == null) {
            return reply.setResult(State.SESSION_EXPIRED).setErrMsg("登录已过期，请重新登录").build();
        }
        return reply.setResult(State.OK).setUserInfo(userInfoOf(u)).build();
    }

    private static UserAccount.AccountProto login(AccountProtos.LoginRequest request) {
        UserAccount.AccountProto.Builder reply = UserAccount.AccountProto.newBuilder().setRequestType(CMD_LOGIN + 1);
        State.Login login;
        switch (request.getType()) {
            case LOGIN_TOKEN: {
                // The salt of the account the token names, for the password login that follows.
                State.User u = Backend.state.userByAccountOrPhone(request.getAccount());
                if (u == null) {
                    return reply.setResult(State.NO_SUCH_ACCOUNT).setErrMsg("账号不存在").build();
                }
                return reply.setResult(State.OK).setUnityLoginRes(UserAccount.UnityLoginRes.newBuilder()
                        .setSalt(u.salt)).build();
            }
            case LOGIN_PASSWORD:
                login = Backend.state.passwordLogin(request.getAccount(), request.getSign());
                break;
            case LOGIN_SMS:
                login = Backend.state.phoneLogin(request.getAccount(), request.getCode());
                break;
            default:
                return reply.setResult(State.NOT_FOUND).setErrMsg("暂不支持该登录方式").build();
        }
        reply.setResult(login.result).setErrMsg(login.errMsg);
        if (login.user != null) {
            reply.setUnityLoginRes(UserAccount.UnityLoginRes.newBuilder().setUin(login.user.uin)
                    .setToken(login.token).setSalt(login.user.salt).setIsNewUser(login.newUser));
        }
        return reply.build();
    }
}
