package app.json;

import lexer.JsonReaderBase;

import text.StringsKt;

public final class LenientJsonReader extends JsonReaderBase {

    public LenientJsonReader(String str) {
        super(str);
    }

    @Override
    public boolean isUnquotedValueNext() {
        // A position of -1, which expect sets at end of input, counts as no more input.
        int skipWhitespace = skipWhitespace();
        if (skipWhitespace >= ((String) this.input).length() || skipWhitespace == -1) {
            return false;
        }
        char charAt = ((String) this.input).charAt(skipWhitespace);
        // Any character other than a separator or a closing bracket starts an unquoted value.
        return (charAt == ',' || charAt == ':' || charAt == ']' || charAt == '}') ? false : true;
    }

    @Override
    public byte nextTokenKind() {
        int skipWhitespace = skipWhitespace();
        if (skipWhitespace >= ((String) this.input).length() || skipWhitespace == -1) {
            // Kind 10 is returned whenever no character remains.
            return (byte) 10;
        }
        // Consumes the token character; peekTokenKind leaves position on it instead.
        this.position = skipWhitespace + 1;
        return JsonCharTypes.typeOf(((String) this.input).charAt(skipWhitespace));
    }

    @Override
    public void expect(char c) {
        int skipWhitespace = skipWhitespace();
        if (skipWhitespace < ((String) this.input).length() && skipWhitespace != -1) {
            char charAt = ((String) this.input).charAt(skipWhitespace);
            this.position = skipWhitespace + 1;
            if (charAt == c) {
                return;
            }
        } else {
            // Marks end of input so later skipWhitespace calls return -1 at once.
            this.position = -1;
        }

        failExpected(c);
        throw null;
    }

    @Override
    public byte peekTokenKind() {
        int skipWhitespace = skipWhitespace();
        if (skipWhitespace >= ((String) this.input).length() || skipWhitespace == -1) {
            return (byte) 10;
        }
        // Position stays on the token, so the next read sees it again.
        this.position = skipWhitespace;
        return JsonCharTypes.typeOf(((String) this.input).charAt(skipWhitespace));
    }

    // Skips whitespace and line or block comments; returns the index of the next token.
    @Override
    public int skipWhitespace() {
        int i = this.position;
        if (i == -1) {
            return i;
        }
        while (i < ((String) this.input).length()) {
            char charAt = ((String) this.input).charAt(i);
            if (charAt != ' ' && charAt != '\n' && charAt != '\r' && charAt != '\t') {
                if (charAt != '/') {
                    break;
                } else if (i + 1 >= ((String) this.input).length()) {
                    break;
                }
                char charAt2 = ((String) this.input).charAt(i + 1);
                if (charAt2 == '*') {
                    i += 2;
                    i = StringsKt.indexOf$default((String) this.input, "*/", i, false, 4);
                    if (i == -1) {
                        // Position moves to the end before the error, so the error points at EOF.
                        this.position = ((String) this.input).length();
                        JsonReaderBase.syntaxError$default(this, "Expected end of the block comment: \"*/\", but had EOF instead", 0, null, 6);
                        throw null;
                    }
                    i += 2;
                    continue;
                } else if (charAt2 != '/') {
                    break;
                }
                i += 2;
                // A line comment runs to the newline; the i++ below then steps over it.
                i = StringsKt.indexOf((String) this.input, '\n', i, false, 4);
                if (i == -1) {
                    // An unterminated line comment ends quietly at end of input, unlike a block
                    // comment.
                    i = ((String) this.input).length();
                    continue;
                }
            }
            i++;
        }
        this.position = i;
        return i;
    }
}
