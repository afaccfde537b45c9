package jp.elvivan.android.sdk.model;

import java.util.List;

/**
 * 그룹 멤버 리스트 정보를 나타낸다.
 *
 */
public class GroupMembers {

    /**
     * 멤버 수
     */
    public final int count;

    /**
     * 그룹 전체에 속한 멤버 수
     */
    public final int total;

    /**
     * 시작
     */
    public final int start;

    /**
     * 한 페이지당 표시 수
     */
    public final int display;

    /**
     * 그룹 멤버 리스트
     */
    public final List<GroupMember> members;

    /**
     * 생성자
     *
     * @param count
     * @param start
     * @param display
     * @param total
     * @param groupMemberList
     */
    public GroupMembers(int count, int start, int display, int total,
            List<GroupMember> groupMemberList) {
        // Values are stored as given. Nothing checks that count, start or display fit within
        // total, and the list reference is kept as passed.
        this.count = count;
        this.total = total;
        this.start = start;
        this.display = display;
        this.members = groupMemberList;
    }

    /**
     * ToString 메소드
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GroupMembers [count=").append(this.count)
                .append(", total=").append(this.total)
                .append(", start=").append(this.start)
                .append(", display=").append(this.display);

        builder.append(", groupMemberList=");
        // A null list and an empty list print the same "null or empty" text.
        if (this.members != null && this.members.size() > 0) {
            for (GroupMember member : this.members) {
                builder.append(member).append(","
                        + System.getProperty("line.separator"));
            }
            // Drops the last two characters appended after the final member. With a one-character
            // line separator, these are the trailing comma and newline.
            builder.delete(builder.length() - 2,
                    builder.length());
        } else {
            builder.append("null or empty");
        }
        return builder.toString();
    }

}
