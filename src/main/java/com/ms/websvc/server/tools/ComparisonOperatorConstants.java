/*
 * Converts comparison operators between ComparisonOperatorEnum and their text names in both
 * directions. Each method walks an if-else chain of identity or case-insensitive comparisons, and
 * anything unmatched becomes UNKNOWN or "Unknown". Because the names on both sides match, every
 * operator survives a round trip, e.g. LESS_THAN gives "LessThan", which parses back to LESS_THAN.
 */
package com.ms.websvc.server.tools;

public class ComparisonOperatorConstants {

    /**
     * Enum constants compare by identity, so == is exact; a null argument and UNKNOWN both reach
     * the final branch and give "Unknown".
     */
    public static String constantText(ComparisonOperatorEnum cmpOpEnum) {
        if (cmpOpEnum == ComparisonOperatorEnum.EQUAL) {
            return "Equal";
        } else if (cmpOpEnum == ComparisonOperatorEnum.LESS_AND_EQUAL_THAN) {
            return "LessAndEqualThan";
        } else if (cmpOpEnum == ComparisonOperatorEnum.LESS_THAN) {
            return "LessThan";
        } else if (cmpOpEnum == ComparisonOperatorEnum.LIKE) {
            return "Like";
        } else if (cmpOpEnum == ComparisonOperatorEnum.LIKE_EQUAL) {
            return "LikeEqual";
        } else if (cmpOpEnum == ComparisonOperatorEnum.MORE_AND_EQUAL_THAN) {
            return "MoreAndEqualThan";
        } else if (cmpOpEnum == ComparisonOperatorEnum.MORE_THAN) {
            return "MoreThan";
        } else {
            return "Unknown";
        }
    }

    public static ComparisonOperatorEnum constantEnum(String cmpOpTxt) {
        // Null, empty and all-blank strings return UNKNOWN before any method is called on the
        // string, so no NullPointerException. Other text is compared untrimmed: "like" gives LIKE,
        // but " Like " gives UNKNOWN.
        if ((cmpOpTxt == null) || (cmpOpTxt.trim().length() < 1)) {
            return ComparisonOperatorEnum.UNKNOWN;
        }
        if (cmpOpTxt.equalsIgnoreCase("Equal")) {
            return ComparisonOperatorEnum.EQUAL;
        } else if (cmpOpTxt.equalsIgnoreCase("LessAndEqualThan")) {
            return ComparisonOperatorEnum.LESS_AND_EQUAL_THAN;
        } else if (cmpOpTxt.equalsIgnoreCase("LessThan")) {
            return ComparisonOperatorEnum.LESS_THAN;
        } else if (cmpOpTxt.equalsIgnoreCase("Like")) {
            return ComparisonOperatorEnum.LIKE;
        } else if (cmpOpTxt.equalsIgnoreCase("LikeEqual")) {
            return ComparisonOperatorEnum.LIKE_EQUAL;
        } else if (cmpOpTxt.equalsIgnoreCase("MoreAndEqualThan")) {
            return ComparisonOperatorEnum.MORE_AND_EQUAL_THAN;
        } else if (cmpOpTxt.equalsIgnoreCase("MoreThan")) {
            return ComparisonOperatorEnum.MORE_THAN;
        } else {
            return ComparisonOperatorEnum.UNKNOWN;
        }
    }
}
