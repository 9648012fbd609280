/*
 * Checks user-entered names, descriptions and themes, and returns a ValidationResult paired with
 * the text that result refers to. Each public method first rejects blank input as EMPTY and then
 * trims the text. It then compares the trimmed length with a limit taken from a per-field integer
 * resource and runs the shared banned-word scan. The theme check also looks for an exact
 * duplicate. The first check that fails decides the result.
 */
package app.common

import android.content.Context
import app.extensions.removeSpaces
import app.validation.ValidationResult
import kk.draw.together.R

/**
 * テキスト入力の有効性をバリデーションするクラス
 * 文字数制限、禁止ワード、重複チェック等を実装
 */
class TextValidator(private val context: Context) {

    // 禁止ワード定義
    private val sexualWords = arrayOf("ちんこ", "ち◯こ", "ま◯こ", "まんこ", "SEX", "sex", "Sex", "セックス",
        "せっくす", "援交", "ちんちん", "チンチン", "円募集", "脱糞", "援助交際", "チンコ", "マンコ", "うんこ",
        "ウンコ", "ちんぽ", "チンポ", "ちんぽこ", "チンポコ", "あなる", "アナル", "スカトロ", "すかとろ", "乳首",
        "ヤリマン", "やりまん", "ヤリチン", "やりちん", "デカチン", "おっぱい", "オッパイ")
    private val violentWords = arrayOf("死ね", "殺す", "殺害", "Fuck", "FUCK", "fuck")
    /**
     * These entries are checked only when validateCommon gets checkPersonal true, which
     * validateDescription and validateTheme pass but validateName does not.
     */
    private val personalWords = arrayOf("080", "090", "070", "０８０", "０９０", "０７０")

    /**
     * 名前の有効性をチェック
     * @param name 入力された名前
     * @return バリデーション結果イベント
     */
    fun validateName(name: String): Pair<ValidationResult, String> {
        // 空または空白のみの場合は EMPTY
        if (name.isEmpty() || name.trim().isEmpty()) {
            // EMPTY carries the original string untrimmed, while every later result carries the
            // trimmed form.
            return Pair(ValidationResult.EMPTY, name)
        }

        // count() counts the Chars of the trimmed text, so surrounding spaces do not count toward
        // the limit; for example, "  abc " becomes "abc" with length 3.
        val formedName = name.trim()
        // 名前の最大文字数を超える場合は OVER
        if (formedName.count() > context.resources.getInteger(R.integer.name_max_length))
            return Pair(ValidationResult.OVER, formedName)

        // Names skip the personal-word check; when validateCommon finds nothing it returns null,
        // and the Elvis operator gives VALID.
        return validateCommon(formedName, false) ?: Pair(ValidationResult.VALID, formedName)
    }

    /**
     * 詳細の有効性をチェック
     * @param description 入力された詳細
     * @return バリデーション結果イベント
     */
    fun validateDescription(description: String): Pair<ValidationResult, String> {
        // 空または空白のみの場合は EMPTY
        if (description.isEmpty() || description.trim().isEmpty()) {
            return Pair(ValidationResult.EMPTY, description)
        }

        val formedDescription = description.trim()
        // 詳細の最大文字数を超える場合は OVER
        if (formedDescription.count() > context.resources.getInteger(R.integer.description_max_length))
            return Pair(ValidationResult.OVER, formedDescription)

        return validateCommon(formedDescription, true) ?: Pair(ValidationResult.VALID, formedDescription)
    }

    /**
     * テーマの有効性をチェック
     * @param theme 入力されたテーマ
     * @param oldThemeArray 既存のテーマ配列 (重複チェック用)
     * @return バリデーション結果イベント
     */
    fun validateTheme(theme: String, oldThemeArray: Array<String>?): Pair<ValidationResult, String> {
        // 空または空白のみの場合は EMPTY
        if (theme.isEmpty() || theme.trim().isEmpty()) {
            return Pair(ValidationResult.EMPTY, theme)
        }

        val formedTheme = theme.trim()
        // テーマの最大文字数を超える場合は OVER
        if (formedTheme.count() > context.resources.getInteger(R.integer.theme_max_length))
            return Pair(ValidationResult.OVER, formedTheme)

        // Banned-word results take priority over ALREADY, so a theme that contains a banned word
        // and also repeats an old theme reports the banned-word result.
        validateCommon(formedTheme, true)?.let { return it }

        // The comparison is exact and case-sensitive against the trimmed theme, and a null array
        // skips the duplicate check.
        if (oldThemeArray != null) {
            // 同じテーマがあるかをチェック
            for (oldTheme in oldThemeArray) if (formedTheme == oldTheme)
                return Pair(ValidationResult.ALREADY, formedTheme)
        }

        // バリデーションチェックをパスした時のイベント
        return Pair(ValidationResult.VALID, formedTheme)
    }

    /**
     * 共通のバリデーションチェック（禁止ワード検出等）
     * @param checkPersonal 個人情報になりそうな単語もチェックする場合は true
     * @return 禁止ワードを含む場合はその結果、含まない場合は null
     */
    private fun validateCommon(text: String, checkPersonal: Boolean): Pair<ValidationResult, String>? {
        // 判定用に変換した文字列
        val trimmedText = text.removeSpaces()

        // 性的単語
        for (sexualWord in sexualWords)
            // Matching is a case-sensitive substring test on the removeSpaces form, which is why
            // the arrays list case variants separately; the order is sexual, then violent, then
            // personal words, and the first hit wins.
            if (trimmedText.contains(sexualWord))
                // The returned pair carries the text as passed in, not the removeSpaces form used
                // for matching.
                return Pair(ValidationResult.SEXUAL, text)

        // 暴力的単語
        for (violentWord in violentWords)
            if (trimmedText.contains(violentWord))
                return Pair(ValidationResult.VIOLENT, text)

        // 個人情報になりそうな単語
        if (checkPersonal)
            for (personalWord in personalWords)
                if (trimmedText.contains(personalWord))
                    return Pair(ValidationResult.PERSONAL, text)

        // null means no listed word was found, and callers treat it as passing.
        return null
    }
}
