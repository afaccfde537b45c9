/*
 * Groups device model identifier strings under named constants, each constant keeping its strings
 * in aliases in the order listed. Some strings appear under more than one constant. SGH-I757M is
 * under both GALAXY_S2 and GALAXY_S2_HD, and LG-F100L is under both LG_OPTIMUS_VIEW1 and
 * LG_OPTIMUS_VIEW1_LG. Any mapping from a model string back to a constant must therefore choose
 * between them.
 */
package com.peldatia.android.linedeco.util;

public enum DeviceModel {
    NEXUS_S("Nexus S", "GT-I9020", "GT-I9020A", "GT-I9020T", "GT-I9023", "GT-I9023T", "SPH-D720", "SHW-M200S", "SHW-M200K"),
    GALAXY_NEXUS("Galaxy Nexus", "GT-I9250", "GT-I9250T", "SHW-M420S", "SHW-M420K", "SPH-L700", "SCH-I515", "SCH-I516", "SGH-N044", "GT-I9250M"),
    /**
     * Unlike NEXUS_S and GALAXY_NEXUS, this list starts straight with model codes and has no
     * leading display name.
     */
    GALAXY_NOTE3("SM-N900S","SM-N900K","SM-N900L","SM-N9005","SM-N9002","SM-N9006","SM-N9008V", "SM-N9008", "SM-N9009", "SC-01F", "SCL22", "SoftBank 909SC"),
    GALAXY_NOTE2("GT-N7100","GT-N7102","GT-N7105","GT-N7108","SHV-E250S","SHV-E250K","SHV-E250L","SGH-N025","SCH-I609","SGH-I317","SPH-L900","SGH-T889","SCH-R950"),
    GALAXY_NOTE1("SHV-E160S","SHV-E160K","SHV-E160L","GT-N7000","GT-N7000B"),
    GALAXY_S2("SHW-M250S","SHW-M250K","SHW-M250L","GT-I9100","GT-I9101","GT-I9100P","GT-I9100G","SPH-D710","SGH-I777","SGH-T989","SCH-R760","SGH-I757M", "SGH-T989D", "SC-02C", "ISW11SC","GT-I9108", "SCH-i929"),
    GALAXY_S2_LTE("SHV-E110S","SHV-E110K","SHV-E110L","SC-03D"),
    GALAXY_S2_HD("SHV-E120S","SHV-E120K","SHV-E120L","SGH-I727","SGH-I757M", "SGH-I727R", "GT-I9210T"),
    GALAXY_S3("SHW-M440S","SHW-M440K","SHW-M440L", "SHV-E210S","SHV-E210K","SHV-E210L","GT-I9308","SCH-I939D","SCH-I939","SGH-I747","SGH-T999","SGH-N064", "SC-06D", "GT-I9305","GT-I9300", "SHV-E220S"),
    GALAXY_S3_MINI("GT-I8190", "GT-I8190N"),
    GALAXY_S4("SHV-E300S","SHV-E300K","SHV-E300L", "GT-I9500", "GT-I9505","SGH-I337","SCH-I545","SGH-M919", "SPH-L720", "SC-04E", "GT-I9508", "SGH-I337ZWAATT", "SHV-E330S", "SHV-E330K", "SHV-E330L"),
    GALAXY_S4_MINI("GT-I9190", "GT-I9192", "GT-I9195","GT-I9197", "SHV-E370K", "SHV-E370D", "GT-I9198"),
    GALAXY_S4_ACTIVE("GT-I9295", "SHV-E470S", "SHV-E470K", "SHV-E470L"),
    GALAXY_ROUND("SM-G910S"),
    GALAXY_S5("SM-G900S", "SM-G900K", "SM-G900L"),
    GALAXY_GRAND("SHV-E270S"),
    GALAXY_POP("SHV-E220"),
    LG_PRADA_3_0("LG-KU5400", "LG-SU540", "LG-LU5400"),
    LG_OPTIMUS_3D("LG-SU760"),
    LG_OPTIMUS_3D_CUBE("LG-SU870"),
    LG_OPTIMUS_VIEW1("LG-F100S", "LG-F100K", "LG-F100L"),
    LG_OPTIMUS_VIEW1_LG("LG-F100L"),
    LG_OPTIMUS_VIEW2("LG-F200S", "LG-F200K", "LG-F200L"),
    LG_OPTIMUS_VIEW3("LG-F300S", "LG-F300K", "LG-F300L"),
    LG_OPTIMUS_LTE2("LG-F160S", "LG-F160K", "LG-F160L"),
    LG_OPTIMUS_G_PRO("LG-F240S", "LG-F240K", "LG-F240L"),
    LG_OPTIMUS_G("LG-F180S", "LG-F180K", "LG-F180L"),
    G2("LG-F320L","LG-F320K", "LG-F320S", "LG-D802"),
    LG_GFLEX("LG-F340S","LG-F340K", "LG-F340L"),
    LG_OPTIMUS_GX("LG-F301S","LG-F301K","LG-F301L"),
    LG_OPTIMUS_F6("LG D505"),
    HTC_ONE("HTC One"),
    HTC_BUTTERFLY("Butterfly"),
    VEGA_RACER("IM-A760S","IM-A770K","IM-A780L", "IM-A775C"),
    VEGA_NO6 ("IM-A860S","IM-A860K","IM-A860L"),
    VEGA_IRON("IM-A870S", "IM-A870K", "IM-A870L"),
    VEGA_SECRET_NOTE("IM-A890S","IM-A890K","IM-A890L"),
    GIONEE_GN305("GN305"),
    // SONY XPERIA 시리즈
    SONY_EXPERIA_Z("SO-02E", "C6603"),
    SONY_EXPERIA_Z1("C6902", "L39h", "C6906", "C6903", "C6943", "SO-01F"),
    // GOOGLE NEXUS 시리즈
    Nexus4("Nexus 4", "LG-E960"),
    NEXUS5("Nexus 5"),
    // 화웨이 아세드
    HUAWEI_ASCEND_D2("D2-2010"),
    OPPO_FIND_5("X909"),
    ZTE_NUBIA_Z5("NX501"),
    ASUS_NEXUS_7_2("Nexus 7"),
    Mi_4 ("MI 4W"),
    UNKNOWN("");

    /**
     * Varargs constructor: the strings listed for each constant become its aliases array, so the
     * array length differs per constant; UNKNOWN's has length 1.
     */
    DeviceModel(String... arr) {
        this.aliases = arr;
    }

    /**
     * Identifier strings exactly as written in the declaration, keeping spaces and letter case, as
     * in SoftBank 909SC or LG D505.
     */
    public final String[] aliases;
}
