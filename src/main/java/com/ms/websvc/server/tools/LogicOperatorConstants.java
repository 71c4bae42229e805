/*
 * Converts logic operators between LogicOperatorEnum and the text "And" or "Or", with UNKNOWN or
 * "Unknown" for anything else.
 */
package com.ms.websvc.server.tools;

public class LogicOperatorConstants {

    public static String constantText(LogicOperatorEnum lgcOp) {
        if (lgcOp == LogicOperatorEnum.AND) {
            return "And";
        } else if (lgcOp == LogicOperatorEnum.OR) {
            return "Or";
        } else {
            return "Unknown";
        }
    }

    /**
     * Overloads constantText by parameter type to parse text; a call with a bare null literal
     * matches both overloads and needs a cast to compile. Null or blank strings give UNKNOWN.
     */
    public static LogicOperatorEnum constantText(String lgcOpTxt) {
        if ((lgcOpTxt == null) || (lgcOpTxt.trim().length() < 1)) {
            return LogicOperatorEnum.UNKNOWN;
        }
        if (lgcOpTxt.equalsIgnoreCase("And")) {
            return LogicOperatorEnum.AND;
        } else if (lgcOpTxt.equalsIgnoreCase("Or")) {
            return LogicOperatorEnum.OR;
        } else {
            return LogicOperatorEnum.UNKNOWN;
        }
    }
}
