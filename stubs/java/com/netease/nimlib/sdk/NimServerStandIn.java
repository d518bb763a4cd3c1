// Stand-in for the NetEase IM cloud and the SDK's services (neither can be had here): accounts, teams and messages kept in memory in this process.
package com.netease.nimlib.sdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one in-process IM server. The hospital backend stand-in registers each IM account and token it
 * hands out through {@link #registerAccount}; only those log in. Results and observer events reach the
 * app on the main thread, later, as the real SDK's do.
 */
public final class NimServerStandIn implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve,
        TeamService, UserService, MixPushService {

    public static final int CODE_SUCCESS = 200;
    /** Unknown account or wrong token. */
    public static final int CODE_LOGIN_FAILED = 302;
    public static final int CODE_NO_PERMISSION = 802;
    public static final int CODE_TEAM_NOT_FOUND = 803;
    public static final int CODE_NOT_LOGGED_IN = 1000;

    private static final NimServerStandIn INSTANCE = new NimServerStandIn();

    /**
     * Accounts, teams and messages live only in these collections in this process, so nothing
     * outlasts it, unlike the SDK, which keeps them on its IM server.
     */
    private final Map<String, String> tokens = new HashMap<>();
    private final List<NimMessageStandIn> messages = new ArrayList<>();
    private final Map<String, TeamRecord> teams = new LinkedHashMap<>();
    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private String current;
    private StatusCode status = StatusCode.UNLOGIN;
    private int kickedClientType;
    private MsgAttachmentParser parser;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;
    private long lastTime;
    private long nextTeamId = 1000000001L;

    public static NimServerStandIn get() {
        return INSTANCE;
    }

    // ---- entry points for the other stand-ins (hospital backend) and tests ----

    /** Registers (or re-keys) an IM account; AuthService.login accepts exactly this account and token. */
    public static void registerAccount(String account, String token) {
        synchronized (INSTANCE) {
            INSTANCE.tokens.put(account, token);
        }
    }

    /**
     * A message from another party arrives: fromAccount sends to sessionId (an account for P2P, a team
     * id for Team). attachJson is a custom attachment's text, read through the app's registered parser.
     */
    public static void receive(String fromAccount, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType,
                               String content, String attachJson) {
        NimMessageStandIn message;
        synchronized (INSTANCE) {
            message = new NimMessageStandIn(sessionId, sessionType, msgType, content, null, INSTANCE.nextTime());
            message.fromAccount = fromAccount;
            message.attachJson = attachJson;
            message.status = INSTANCE.isChatting(message) ? MsgStatusEnum.read : MsgStatusEnum.unread;
            INSTANCE.messages.add(message);
        }
        // Observers hear of a received message only when the logged-in account is in its session.
        // A message for any other account stays stored and becomes visible once that account logs
        // in here, unlike the SDK, where each client gets its own messages from the server.
        if (INSTANCE.visible(message) && message.getDirect() == MsgDirectionEnum.In) {
            fire(INSTANCE.receiveObservers, Collections.<IMMessage>singletonList(message.copy()));
            INSTANCE.fireRecent(message);
        }
    }

    /** Another client of the logged-in account takes over: this one is kicked out. */
    public static void kickOut(String account, int clientType) {
        synchronized (INSTANCE) {
            if (account == null || !account.equals(INSTANCE.current)) {
                return;
            }
            INSTANCE.current = null;
            INSTANCE.kickedClientType = clientType;
        }
        INSTANCE.setStatus(StatusCode.KICK_BY_OTHER_CLIENT);
    }

    public static String currentAccount() {
        synchronized (INSTANCE) {
            return INSTANCE.current;
        }
    }

    <T> T service(Class<T> clazz) {
        if (!clazz.isInstance(this)) {
            // Only the service interfaces this class implements can be had. Asking for any other
            // SDK service throws here, where the SDK would hand one out.
            throw new IllegalArgumentException("No stand-in for IM service " + clazz.getName());
        }
        return clazz.cast(this);
    }

    synchronized StatusCode getStatus() {
        return status;
    }

    synchronized MsgAttachment parseAttachment(String json) {
        return parser == null ? null : parser.parse(json);
    }

    // ---- auth ----

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return login(info, false);
    }

    void autoLogin(LoginInfo info) {
        login(info, true);
    }

    private AbortableFuture<LoginInfo> login(LoginInfo info, boolean auto) {
        synchronized (this) {
            // Only the exact account and token passed to registerAccount log in, while the SDK has
            // its server check the token.
            String token = info == null ? null : tokens.get(info.getAccount());
            if (token == null || !token.equals(info.getToken())) {
                if (auto) {
                    setStatus(StatusCode.PWD_ERROR);
                }
                return fail(CODE_LOGIN_FAILED);
            }
            current = info.getAccount();
            kickedClientType = 0;
        }
        setStatus(StatusCode.LOGINED);
        return ok(info);
    }

    @Override
    public void logout() {
        synchronized (this) {
            if (current == null) {
                return;
            }
            current = null;
            chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
        }
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public synchronized int getKickedClientType() {
        return kickedClientType;
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    private void setStatus(StatusCode code) {
        synchronized (this) {
            status = code;
        }
        fire(statusObservers, code);
    }

    // ---- messages ----

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser attachmentParser) {
        synchronized (this) {
            parser = attachmentParser;
        }
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        NimMessageStandIn msg = (NimMessageStandIn) message;
        synchronized (this) {
            int code = current == null ? CODE_NOT_LOGGED_IN : CODE_SUCCESS;
            if (code == CODE_SUCCESS && msg.sessionType == SessionTypeEnum.Team) {
                TeamRecord team = teams.get(msg.toId);
                code = team == null ? CODE_TEAM_NOT_FOUND : !team.members.containsKey(current) ? CODE_NO_PERMISSION : code;
            }
            if (code != CODE_SUCCESS) {
                msg.status = MsgStatusEnum.fail;
                fire(msgStatusObservers, message);
                return fail(code);
            }
            removeStored(msg.uuid);
            msg.fromAccount = current;
            msg.time = nextTime();
            msg.status = MsgStatusEnum.success;
            messages.add(msg.copy());
        }
        fire(msgStatusObservers, message);
        fireRecent(msg);
        return ok(null);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> found = new ArrayList<>();
        synchronized (this) {
            long time = anchor.getTime();
            for (NimMessageStandIn m : messages) {
                boolean inRange = direction == QueryDirectionEnum.QUERY_OLD ? (time == 0 || m.time < time) : m.time > time;
                if (inRange && sameSession(m, anchor.getSessionType(), anchor.getSessionId())) {
                    found.add(m.copy());
                }
            }
        }
        if (found.size() > limit) {
            found = direction == QueryDirectionEnum.QUERY_OLD ? found.subList(found.size() - limit, found.size()) : found.subList(0, limit);
            found = new ArrayList<>(found);
        }
        if (!asc) {
            Collections.reverse(found);
        }
        return ok(found);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return ok(queryRecentContactsBlock());
    }

    @Override
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        Map<String, RecentImpl> bySession = new LinkedHashMap<>();
        for (NimMessageStandIn m : messages) {
            if (visible(m)) {
                bySession.put(m.sessionType + "/" + m.getSessionId(), recentOf(m));
            }
        }
        List<RecentContact> list = new ArrayList<RecentContact>(bySession.values());
        Collections.reverse(list);
        return list;
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int count = 0;
        for (NimMessageStandIn m : messages) {
            if (isUnread(m)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        NimMessageStandIn last = null;
        synchronized (this) {
            for (NimMessageStandIn m : messages) {
                if (isUnread(m) && sameSession(m, sessionType, account)) {
                    m.status = MsgStatusEnum.read;
                    last = m;
                }
            }
        }
        if (last != null) {
            fireRecent(last);
        }
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        synchronized (this) {
            chattingAccount = account;
            chattingType = sessionType;
        }
        clearUnreadCount(account, sessionType);
    }

    @Override
    public synchronized void deleteChattingHistory(IMMessage message) {
        if (message != null) {
            removeStored(message.getUuid());
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(msgStatusObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    private void removeStored(String uuid) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).uuid.equals(uuid)) {
                messages.remove(i);
            }
        }
    }

    private long nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /** Whether the logged-in account takes part in the message's session. */
    private synchronized boolean visible(NimMessageStandIn m) {
        if (current == null) {
            return false;
        }
        if (current.equals(m.fromAccount)) {
            return true;
        }
        if (m.sessionType == SessionTypeEnum.Team) {
            TeamRecord team = teams.get(m.toId);
            return team != null && team.members.containsKey(current);
        }
        return current.equals(m.toId);
    }

    private boolean sameSession(NimMessageStandIn m, SessionTypeEnum type, String sessionId) {
        return visible(m) && m.sessionType == type && m.getSessionId() != null && m.getSessionId().equals(sessionId);
    }

    private boolean isUnread(NimMessageStandIn m) {
        return m.status == MsgStatusEnum.unread && visible(m) && m.getDirect() == MsgDirectionEnum.In;
    }

    private synchronized boolean isChatting(NimMessageStandIn m) {
        return m.sessionType == chattingType && m.getSessionId() != null && m.getSessionId().equals(chattingAccount);
    }

    private RecentImpl recentOf(NimMessageStandIn last) {
        int unread = 0;
        for (NimMessageStandIn m : messages) {
            if (isUnread(m) && m.sessionType == last.sessionType && m.getSessionId().equals(last.getSessionId())) {
                unread++;
            }
        }
        return new RecentImpl(last.copy(), unread);
    }

    private void fireRecent(NimMessageStandIn m) {
        RecentContact recent;
        synchronized (this) {
            NimMessageStandIn last = null;
            for (NimMessageStandIn stored : messages) {
                if (sameSession(stored, m.sessionType, m.getSessionId())) {
                    last = stored;
                }
            }
            if (last == null) {
                return;
            }
            recent = recentOf(last);
        }
        fire(recentObservers, Collections.singletonList(recent));
    }

    // ---- teams ----

    @Override
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        synchronized (this) {
            if (current == null) {
                return fail(CODE_NOT_LOGGED_IN);
            }
            TeamRecord team = new TeamRecord(String.valueOf(nextTeamId++), current, type);
            if (fields != null) {
                team.fields.putAll(fields);
            }
            team.members.put(current, new MemberRecord(team.id, current, TeamMemberType.Owner));
            for (String account : members) {
                if (!team.members.containsKey(account)) {
                    team.members.put(account, new MemberRecord(team.id, account, TeamMemberType.Normal));
                }
            }
            teams.put(team.id, team);
            // Every listed account joins at once as a Normal member, whatever the team type, and
            // the second argument is always an empty list. In the SDK, the server decides who
            // joins.
            return ok(new CreateTeamResult(team, new ArrayList<String>()));
        }
    }

    @Override
    public synchronized InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        TeamRecord team = teams.get(teamId);
        if (team == null) {
            return fail(CODE_TEAM_NOT_FOUND);
        }
        if (current == null || !team.members.containsKey(current)) {
            return fail(CODE_NO_PERMISSION);
        }
        team.fields.put(field, value);
        return ok(null);
    }

    @Override
    public synchronized InvocationFuture<List<TeamMember>> addManagers(String teamId, List<String> accounts) {
        TeamRecord team = teams.get(teamId);
        if (team == null) {
            return fail(CODE_TEAM_NOT_FOUND);
        }
        if (current == null || !current.equals(team.creator)) {
            return fail(CODE_NO_PERMISSION);
        }
        List<TeamMember> changed = new ArrayList<>();
        for (String account : accounts) {
            MemberRecord member = team.members.get(account);
            if (member != null && member.type == TeamMemberType.Normal) {
                member.type = TeamMemberType.Manager;
                changed.add(member);
            }
        }
        return ok(changed);
    }

    @Override
    public synchronized InvocationFuture<Void> dismissTeam(String teamId) {
        TeamRecord team = teams.get(teamId);
        if (team == null) {
            return fail(CODE_TEAM_NOT_FOUND);
        }
        if (current == null || !current.equals(team.creator)) {
            return fail(CODE_NO_PERMISSION);
        }
        teams.remove(teamId);
        return ok(null);
    }

    @Override
    public synchronized InvocationFuture<Team> queryTeam(String teamId) {
        Team team = teams.get(teamId);
        return team == null ? NimServerStandIn.<Team>fail(CODE_TEAM_NOT_FOUND) : ok(team);
    }

    @Override
    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    @Override
    public synchronized List<Team> queryTeamListBlock() {
        List<Team> list = new ArrayList<>();
        for (TeamRecord team : teams.values()) {
            if (team.isMyTeam()) {
                list.add(team);
            }
        }
        return list;
    }

    @Override
    public synchronized InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        TeamRecord team = teams.get(teamId);
        return team == null ? NimServerStandIn.<List<TeamMember>>fail(CODE_TEAM_NOT_FOUND)
                : ok(new ArrayList<TeamMember>(team.members.values()));
    }

    @Override
    public synchronized TeamMember queryTeamMemberBlock(String teamId, String account) {
        TeamRecord team = teams.get(teamId);
        return team == null ? null : team.members.get(account);
    }

    /** A member has read a team message when, being the logged-in account, it read the message here. */
    @Override
    public synchronized InvocationFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message) {
        TeamRecord team = teams.get(message.getSessionId());
        if (team == null) {
            return fail(CODE_TEAM_NOT_FOUND);
        }
        NimMessageStandIn stored = null;
        for (NimMessageStandIn m : messages) {
            if (m.uuid.equals(message.getUuid())) {
                stored = m;
            }
        }
        List<String> ack = new ArrayList<>();
        List<String> unAck = new ArrayList<>();
        for (String account : team.members.keySet()) {
            if (!account.equals(message.getFromAccount())) {
                // Only the logged-in account can count as having read a message, and only when its
                // stored copy is marked read, so every other member always lands in the unread
                // list. The SDK reports the receipts sent by each member's own client.
                boolean read = stored != null && account.equals(current) && stored.status == MsgStatusEnum.read;
                (read ? ack : unAck).add(account);
            }
        }
        return ok(new TeamMsgAckInfo(team.id, message.getUuid(), ack, unAck));
    }

    // ---- users ----

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        // Any registered account has a profile and no other account does. UserRecord gives the
        // account as the name and null for the avatar and the other fields, unlike the SDK's
        // profiles, which hold what each user set.
        return account != null && tokens.containsKey(account) ? new UserRecord(account) : null;
    }

    @Override
    public synchronized List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = getUserInfo(account);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return ok(getUserInfoList(accounts));
    }

    // ---- vendor push: no vendor push client runs in this process ----

    @Override
    public boolean isFCMIntent(Intent intent) {
        // Always false here, and parseFCMPayload always gives null, since no push client runs in
        // this process. The SDK reads these from the intent it is given.
        return false;
    }

    @Override
    public String parseFCMPayload(Intent intent) {
        return null;
    }

    // ---- plumbing ----

    private static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    private static <T> void fire(final List<Observer<T>> observers, final T event) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Observer<T> observer : observers) {
                    observer.onEvent(event);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static <T> Result<T> ok(T value) {
        return new Result<>(value, CODE_SUCCESS);
    }

    private static <T> Result<T> fail(int code) {
        return new Result<>(null, code);
    }

    /** An already finished request; its callback runs on the main thread. */
    private static final class Result<T> implements AbortableFuture<T> {
        private final T value;
        private final int code;

        Result(T value, int code) {
            this.value = value;
            this.code = code;
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (code == CODE_SUCCESS) {
                        callback.onSuccess(value);
                    } else {
                        callback.onFailed(code);
                    }
                }
            });
        }

        @Override
        public boolean abort() {
            // Never cancels anything and always answers false, because every Result is already
            // finished when it is returned, unlike the SDK, where a pending request can still be
            // stopped.
            return false;
        }
    }

    private static final class TeamRecord implements Team {
        final String id;
        final String creator;
        final TeamTypeEnum type;
        final Map<TeamFieldEnum, Serializable> fields = new EnumMap<>(TeamFieldEnum.class);
        final Map<String, MemberRecord> members = new LinkedHashMap<>();

        TeamRecord(String id, String creator, TeamTypeEnum type) {
            this.id = id;
            this.creator = creator;
            this.type = type;
        }

        private String field(TeamFieldEnum field) {
            Serializable value = fields.get(field);
            return value == null ? null : value.toString();
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return field(TeamFieldEnum.Name);
        }

        @Override
        public String getIntroduce() {
            return field(TeamFieldEnum.Introduce);
        }

        @Override
        public String getAnnouncement() {
            return field(TeamFieldEnum.Announcement);
        }

        @Override
        public String getExtension() {
            return field(TeamFieldEnum.Extension);
        }

        @Override
        public String getCreator() {
            return creator;
        }

        @Override
        public TeamTypeEnum getType() {
            return type;
        }

        @Override
        public int getMemberCount() {
            return members.size();
        }

        @Override
        public boolean isMyTeam() {
            String me = currentAccount();
            return me != null && members.containsKey(me);
        }
    }

    private static final class MemberRecord implements TeamMember {
        final String tid;
        final String account;
        TeamMemberType type;

        MemberRecord(String tid, String account, TeamMemberType type) {
            this.tid = tid;
            this.account = account;
            this.type = type;
        }

        @Override
        public String getTid() {
            return tid;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public TeamMemberType getType() {
            return type;
        }

        @Override
        public String getTeamNick() {
            // Always null, so no member has a team nickname here, while the SDK returns the
            // nickname a member set in the team.
            return null;
        }
    }

    /** Profile of a registered account: the account is also its name. */
    private static final class UserRecord implements NimUserInfo {
        final String account;

        UserRecord(String account) {
            this.account = account;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return account;
        }

        @Override
        public String getAvatar() {
            return null;
        }

        @Override
        public String getSignature() {
            return null;
        }

        @Override
        public GenderEnum getGenderEnum() {
            return GenderEnum.UNKNOWN;
        }

        @Override
        public String getEmail() {
            return null;
        }

        @Override
        public String getBirthday() {
            return null;
        }

        @Override
        public String getMobile() {
            return null;
        }

        @Override
        public Map<String, Object> getExtensionMap() {
            return null;
        }

        @Override
        public String getExtension() {
            return null;
        }
    }

    private static final class RecentImpl implements RecentContact {
        private IMMessage last;
        private final int unread;
        private long tag;
        private Map<String, Object> extension;

        RecentImpl(IMMessage last, int unread) {
            this.last = last;
            this.unread = unread;
        }

        @Override
        public String getContactId() {
            return last.getSessionId();
        }

        @Override
        public String getFromAccount() {
            return last.getFromAccount();
        }

        @Override
        public String getFromNick() {
            return last.getFromNick();
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return last.getSessionType();
        }

        @Override
        public String getRecentMessageId() {
            return last.getUuid();
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return last.getMsgType();
        }

        @Override
        public MsgStatusEnum getMsgStatus() {
            return last.getStatus();
        }

        @Override
        public void setMsgStatus(MsgStatusEnum status) {
            last.setStatus(status);
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }

        @Override
        public String getContent() {
            return last.getContent();
        }

        @Override
        public long getTime() {
            return last.getTime();
        }

        @Override
        public MsgAttachment getAttachment() {
            return last.getAttachment();
        }

        @Override
        public void setTag(long tag) {
            // Tag and extension stay only on this object. Every queryRecentContactsBlock call
            // builds new RecentImpl objects, so they start again at zero and null. The SDK keeps
            // them with its stored recent contact.
            this.tag = tag;
        }

        @Override
        public long getTag() {
            return tag;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }

        @Override
        public void setExtension(Map<String, Object> extension) {
            this.extension = extension;
        }

        @Override
        public boolean setLastMsg(IMMessage message) {
            if (message == null || !message.getSessionId().equals(getContactId())) {
                return false;
            }
            last = message;
            return true;
        }
    }
}
