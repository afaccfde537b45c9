package com.peldatia.android.linedeco.ui.customview;

/**
 * Mission states; each one picks the guidance shown to the user.
 */
public enum MissionType {
    MISSION_COMPLETE,   // 미션 완료한 경우
    MISSION_INSTALL,    // 미션을 완료해야 해서 앱 설치 안내
    MISSION_EXECUTE     // 미션 확인 위해 실행 안내
}
