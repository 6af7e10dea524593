/*
 * Assigns each keyboard key, mouse button and special entry a fixed integer code, and maps a code
 * back to its constant through fromInt. Codes are grouped in bands: 0 to 11 for modifier and
 * control keys, the 1000s for mouse buttons, space and arrows, the 2000s for navigation keys, the
 * 3000s for punctuation, function keys, digits and letters, and the 4000s for entries such as
 * Other, ShortCut, Custom, System, Line and Blank.
 */
package com.cytebex.anyviewer.root.sub.control.keyboard

/**
 * The value field is the code carried by each constant, and no two constants share a code, so
 * fromInt can match at most one of them.
 */
enum class AMKeyboardType(val value : Int) {
    AMKeyBoardTypeUnknown(0),
    AMKeyBoardTypeContrl(1),
    AMKeyBoardTypeShift(2),
    AMKeyBoardTypeWin(3),
    AMKeyBoardTypeAlt(4),
    AMKeyBoardTypeEsc(5),
    AMKeyBoardTypeTab(6),
    AMKeyBoardTypeFn(7),
    AMKeyBoardTypeBack(8),
    AMKeyBoardTypeEnter(9),
    AMKeyBoardTypeCommand(10),
    AMKeyBoardTypeOption(11),
    AMKeyBoardTypeMouseL(1000),
    AMKeyBoardTypeMouseR(1001),
    AMKeyBoardTypeMouseM(1002),
    AMKeyBoardTypeSpace(1003),

    AMKeyBoardTypeUp(1004),
    AMKeyBoardTypeLeft(1005),
    AMKeyBoardTypeRight(1006),
    AMKeyBoardTypeDown(1007),

    AMKeyBoardTypePrtScr(2000),
    AMKeyBoardTypeScrLK(2001),
    AMKeyBoardTypePause(2002),
    AMKeyBoardTypeIns(2003),
    AMKeyBoardTypeDel(2004),
    AMKeyBoardTypeHome(2005),
    AMKeyBoardTypeEnd(2006),
    AMKeyBoardTypePageUp(2007),
    AMKeyBoardTypePageDown(2008),
    AMKeyBoardTypeBraceL(3000),
    AMKeyBoardTypeBraceR(3001),
    AMKeyBoardTypeSemicolon(3002),
    AMKeyBoardTypeQuotation(3003),
    AMKeyBoardTypeBiasLeft(3004),
    AMKeyBoardTypeBiasRight(3005),
    AMKeyBoardTypeComma(3006),
    AMKeyBoardTypePoint(3007),
    AMKeyBoardTypeBackQuote(3008),
    AMKeyBoardTypeAt(3009),
    AMKeyBoardTypeParenthesis(3010),
    AMKeyBoardTypeSub(3011),
    AMKeyBoardTypeEqual(3012),

    /**
     * F1 to F12 continue the 3000 band after Equal, so F1 is 3013 and F12 is 3024; the digits
     * follow at 3025 and the letters at 3035, making A 3035 and Z 3060.
     */
    AMKeyBoardTypeF1(3013),
    AMKeyBoardTypeF2(3014),
    AMKeyBoardTypeF3(3015),
    AMKeyBoardTypeF4(3016),
    AMKeyBoardTypeF5(3017),
    AMKeyBoardTypeF6(3018),
    AMKeyBoardTypeF7(3019),
    AMKeyBoardTypeF8(3020),
    AMKeyBoardTypeF9(3021),
    AMKeyBoardTypeF10(3022),
    AMKeyBoardTypeF11(3023),
    AMKeyBoardTypeF12(3024),

    AMKeyBoardTypeNum0(3025),
    AMKeyBoardTypeNum1(3026),
    AMKeyBoardTypeNum2(3027),
    AMKeyBoardTypeNum3(3028),
    AMKeyBoardTypeNum4(3029),
    AMKeyBoardTypeNum5(3030),
    AMKeyBoardTypeNum6(3031),
    AMKeyBoardTypeNum7(3032),
    AMKeyBoardTypeNum8(3033),
    AMKeyBoardTypeNum9(3034),

    AMKeyBoardTypeA(3035),
    AMKeyBoardTypeB(3036),
    AMKeyBoardTypeC(3037),
    AMKeyBoardTypeD(3038),
    AMKeyBoardTypeE(3039),
    AMKeyBoardTypeF(3040),
    AMKeyBoardTypeG(3041),
    AMKeyBoardTypeH(3042),
    AMKeyBoardTypeI(3043),
    AMKeyBoardTypeJ(3044),
    AMKeyBoardTypeK(3045),
    AMKeyBoardTypeL(3046),
    AMKeyBoardTypeM(3047),
    AMKeyBoardTypeN(3048),
    AMKeyBoardTypeO(3049),
    AMKeyBoardTypeP(3050),
    AMKeyBoardTypeQ(3051),
    AMKeyBoardTypeR(3052),
    AMKeyBoardTypeS(3053),
    AMKeyBoardTypeT(3054),
    AMKeyBoardTypeU(3055),
    AMKeyBoardTypeV(3056),
    AMKeyBoardTypeW(3057),
    AMKeyBoardTypeX(3058),
    AMKeyBoardTypeY(3059),
    AMKeyBoardTypeZ(3060),

    AMKeyBoardTypeOther(4000),
    AMKeyBoardTypeShortCut(4001),


    AMKeyBoardTypeCustom(4002),
    AMKeyBoardTypeSystem(4003),
    AMKeyBoardTypeLine(4004),
    AMKeyBoardTypeBlank(4005);
    
    
    companion object {
        /**
         * Scans every constant for a matching code, so 3035 yields AMKeyBoardTypeA; a code with no
         * constant, such as 12, makes first throw NoSuchElementException rather than return
         * Unknown.
         */
        fun fromInt(value :Int): AMKeyboardType {
            return values().first { it.value == value }
        }
    }
}
