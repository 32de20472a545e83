// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: teams of the
// in-process service, as the logged-in account may see and change them.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamServiceImpl implements TeamService {
    /** No right to do this in the team. */
    static final int NO_PERMISSION = 802;
    static final int TEAM_NOT_EXIST = 803;
    static final int NOT_MEMBER = 804;
    static final int ALREADY_MEMBER = 809;
    /** The application went to the team's owner and managers. */
    static final int APPLY_SENT = 808;

    private NimServer server() {
        return NimServer.get();
    }

    private boolean canManage(String teamId, String account) {
        TeamMemberImpl member = server().member(teamId, account);
        return member != null && (member.type == TeamMemberType.Owner || member.type == TeamMemberType.Manager);
    }

    private boolean isOwner(String teamId, String account) {
        TeamMemberImpl member = server().member(teamId, account);
        return member != null && member.type == TeamMemberType.Owner;
    }

    @Override
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type, String postscript, List<String> members) {
        String me = server().clientAccount();
        if (me == null) {
            return Future.failed(1000);
        }
        Serializable name = fields == null ? null : fields.get(TeamFieldEnum.Name);
        ArrayList<String> failed = new ArrayList<>();
        List<String> accounts = new ArrayList<>();
        synchronized (server()) {
            for (String account : members) {
                if (server().users.containsKey(account)) {
                    accounts.add(account);
                } else {
                    failed.add(account);
                }
            }
        }
        TeamImpl team = (TeamImpl) server().addTeam(null, name == null ? null : name.toString(), me, accounts, null);
        if (type != null) {
            team.type = type;
        }
        Serializable announcement = fields == null ? null : fields.get(TeamFieldEnum.Announcement);
        team.announcement = announcement == null ? null : announcement.toString();
        Serializable ext = fields == null ? null : fields.get(TeamFieldEnum.Extension);
        team.extServer = ext == null ? null : ext.toString();
        // the team's creation notice is its first message, so its session is listed at once
        MessageImpl notice = MessageImpl.outgoing(team.getId(), SessionTypeEnum.Team, MsgTypeEnum.notification);
        notice.setAttachment(new MemberChangeAttachment(NotificationType.InviteMember, new ArrayList<>(accounts)));
        server().deliver(notice, me, team.createTime);
        return Future.success(new CreateTeamResult(team, failed));
    }

    @Override
    public InvocationFuture<Team> searchTeam(String teamId) {
        Team team;
        synchronized (server()) {
            team = server().teams.get(teamId);
        }
        return team == null ? Future.failed(TEAM_NOT_EXIST) : Future.success(team);
    }

    @Override
    public InvocationFuture<Team> applyJoinTeam(String teamId, String postscript) {
        String me = server().clientAccount();
        synchronized (server()) {
            TeamImpl team = server().teams.get(teamId);
            if (team == null) {
                return Future.failed(TEAM_NOT_EXIST);
            }
            if (server().member(teamId, me) != null) {
                return Future.failed(ALREADY_MEMBER);
            }
            // the team takes a member on its owner's or a manager's consent: they get the application
            for (TeamMemberImpl member : server().members(teamId).values()) {
                if (member.type == TeamMemberType.Owner || member.type == TeamMemberType.Manager) {
                    server().notice(member.account, SystemMessageType.ApplyJoinTeam, me, teamId, postscript, null);
                }
            }
            // This stub ignores the team's verify type and always answers with the
            // application-sent code. In the real service, a team whose verify type is Free takes
            // the applicant in at once.
            return Future.failed(APPLY_SENT);
        }
    }

    @Override
    public InvocationFuture<Team> queryTeam(String teamId) {
        Team team = queryTeamBlock(teamId);
        return team == null ? Future.failed(TEAM_NOT_EXIST) : Future.success(team);
    }

    @Override
    public Team queryTeamBlock(String teamId) {
        synchronized (server()) {
            String me = server().clientAccount();
            TeamImpl team = server().teams.get(teamId);
            return team != null && me != null && server().member(teamId, me) != null ? team : null;
        }
    }

    @Override
    public List<Team> queryTeamListBlock() {
        List<Team> result = new ArrayList<>();
        synchronized (server()) {
            String me = server().clientAccount();
            for (TeamImpl team : server().teams.values()) {
                if (me != null && server().member(team.id, me) != null) {
                    result.add(team);
                }
            }
        }
        return result;
    }

    @Override
    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        if (queryTeamBlock(teamId) == null) {
            return Future.failed(NOT_MEMBER);
        }
        return Future.success(new ArrayList<TeamMember>(server().members(teamId).values()));
    }

    @Override
    public TeamMember queryTeamMemberBlock(String teamId, String account) {
        return server().member(teamId, account);
    }

    @Override
    public InvocationFuture<List<TeamMember>> transferTeam(String teamId, String account, boolean quit) {
        String me = server().clientAccount();
        synchronized (server()) {
            TeamMemberImpl target = server().member(teamId, account);
            if (!isOwner(teamId, me) || target == null) {
                return Future.failed(target == null ? NOT_MEMBER : NO_PERMISSION);
            }
            TeamMemberImpl owner = server().member(teamId, me);
            owner.type = TeamMemberType.Normal;
            target.type = TeamMemberType.Owner;
            server().teams.get(teamId).creator = account;
            List<TeamMember> changed = new ArrayList<>();
            changed.add(owner);
            changed.add(target);
            if (quit) {
                server().members.get(teamId).remove(me);
            }
            return Future.success(changed);
        }
    }

    @Override
    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        String me = server().clientAccount();
        synchronized (server()) {
            TeamImpl team = server().teams.get(teamId);
            if (team == null) {
                return Future.failed(TEAM_NOT_EXIST);
            }
            if (!canManage(teamId, me)) {
                return Future.failed(NO_PERMISSION);
            }
            String text = value == null ? null : value.toString();
            // This stub stores only Name, Announcement and Extension. Any other field, such as
            // Introduce or VerifyType, is dropped but still reported as a success, while the real
            // service saves it.
            switch (field) {
                case Name:
                    team.name = text;
                    break;
                case Announcement:
                    team.announcement = text;
                    break;
                case Extension:
                    team.extServer = text;
                    break;
                default:
                    break;
            }
        }
        return Future.success(null);
    }

    @Override
    public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
        if (queryTeamBlock(teamId) == null) {
            return Future.failed(NOT_MEMBER);
        }
        server().setNotifyType(teamId, notifyType);
        return Future.success(null);
    }

    @Override
    public InvocationFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message) {
        if (!(message instanceof MessageImpl) || !message.needMsgAck()) {
            return Future.failed(414);
        }
        MessageImpl impl = (MessageImpl) message;
        return Future.success(new TeamMsgAckInfo(impl.toId(), impl.getUuid(),
                server().ackAccounts(impl, true), server().ackAccounts(impl, false)));
    }

    private InvocationFuture<List<TeamMember>> setRole(String teamId, List<String> accounts, TeamMemberType role) {
        String me = server().clientAccount();
        synchronized (server()) {
            if (!isOwner(teamId, me)) {
                return Future.failed(NO_PERMISSION);
            }
            List<TeamMember> changed = new ArrayList<>();
            for (String account : accounts) {
                TeamMemberImpl member = server().member(teamId, account);
                if (member != null && member.type != TeamMemberType.Owner) {
                    member.type = role;
                    changed.add(member);
                }
            }
            return Future.success(changed);
        }
    }

    @Override
    public InvocationFuture<List<TeamMember>> addManagers(String teamId, List<String> accounts) {
        return setRole(teamId, accounts, TeamMemberType.Manager);
    }

    @Override
    public InvocationFuture<List<TeamMember>> removeManagers(String teamId, List<String> accounts) {
        return setRole(teamId, accounts, TeamMemberType.Normal);
    }

    @Override
    public InvocationFuture<Void> removeMember(String teamId, String account) {
        List<String> one = new ArrayList<>();
        one.add(account);
        return removeMembers(teamId, one);
    }

    @Override
    public InvocationFuture<Void> removeMembers(String teamId, List<String> accounts) {
        String me = server().clientAccount();
        synchronized (server()) {
            if (!canManage(teamId, me)) {
                return Future.failed(NO_PERMISSION);
            }
            for (String account : accounts) {
                TeamMemberImpl member = server().member(teamId, account);
                if (member != null && member.type != TeamMemberType.Owner) {
                    server().members.get(teamId).remove(account);
                }
            }
        }
        return Future.success(null);
    }

    @Override
    public InvocationFuture<Void> quitTeam(String teamId) {
        String me = server().clientAccount();
        synchronized (server()) {
            if (server().member(teamId, me) == null) {
                return Future.failed(NOT_MEMBER);
            }
            if (isOwner(teamId, me)) {
                return Future.failed(NO_PERMISSION);
            }
            server().members.get(teamId).remove(me);
        }
        return Future.success(null);
    }

    @Override
    public InvocationFuture<Void> dismissTeam(String teamId) {
        if (!isOwner(teamId, server().clientAccount())) {
            return Future.failed(NO_PERMISSION);
        }
        server().dropTeam(teamId);
        return Future.success(null);
    }

    @Override
    public InvocationFuture<Void> passApply(String teamId, String account) {
        synchronized (server()) {
            if (!canManage(teamId, server().clientAccount())) {
                return Future.failed(NO_PERMISSION);
            }
            if (server().member(teamId, account) == null) {
                server().members.get(teamId).put(account, new TeamMemberImpl(teamId, account, TeamMemberType.Normal));
            }
        }
        return Future.success(null);
    }

    @Override
    public InvocationFuture<Void> rejectApply(String teamId, String account, String reason) {
        synchronized (server()) {
            if (!canManage(teamId, server().clientAccount())) {
                return Future.failed(NO_PERMISSION);
            }
            server().notice(account, SystemMessageType.RejectTeamApply, server().clientAccount(), teamId, reason, server().teams.get(teamId));
        }
        return Future.success(null);
    }
}
