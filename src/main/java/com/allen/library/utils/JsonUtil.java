package com.allen.library.utils;

public class JsonUtil {
    /**
     * 格式化 json
     */
    public static String formatJson(String jsonStr) {
        // A null or empty input yields an empty string instead of an exception.
        if (null == jsonStr || "".equals(jsonStr))
            return "";
        StringBuilder sb = new StringBuilder();
        // last holds the previous character; it is used only to keep an escaped comma on its line.
        char last = '\0';
        char current = '\0';
        int indent = 0;
        for (int i = 0; i < jsonStr.length(); i++) {
            last = current;
            current = jsonStr.charAt(i);
            // Example: {"a":1,"b":[2]} becomes {, then "a":1, and "b":[ on lines with one tab, 2
            // with two tabs, ] with one tab, and } with none.
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    addIndentBlank(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    // Indent drops before padding so a closer lines up with its opener; extra
                    // closers can make it negative, which then pads nothing.
                    indent--;
                    addIndentBlank(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // A comma right after a backslash gets no line break or indentation.
                    if (last != '\\') {
                        sb.append('\n');
                        addIndentBlank(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }
        return sb.toString();
    }

    /**
     * Appends one tab per level; zero or a negative level appends nothing.
     */
    private static void addIndentBlank(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    /**
     * Unicode 解码
     */
    public static String decodeUnicode(String unicodeStr) {
        // Unlike formatJson, a null input fails here on length().
        int len = unicodeStr.length();
        char aChar;
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = unicodeStr.charAt(x++);
            if (aChar == '\\') {
                if (x >= len)
                    throw new IllegalArgumentException(
                            "Malformed   \\uxxxx   encoding.");
                aChar = unicodeStr.charAt(x++);
                if (aChar == 'u') {
                    // Four more characters must remain for the hex digits, otherwise the input is
                    // rejected.
                    if (x + 4 > len)
                        throw new IllegalArgumentException(
                                "Malformed   \\uxxxx   encoding.");
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = unicodeStr.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each hex digit shifts the running value left by four bits; for
                                // "00e9" the value goes 0, 0, 14, then 14*16+9 = 233.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    // Four hex digits give at most 0xFFFF, so the cast to char loses nothing.
                    outBuffer.append((char) value);
                } else {
                    // Any other character after a backslash, such as a quote or a second
                    // backslash, is kept as itself and the backslash is dropped.
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }
}
