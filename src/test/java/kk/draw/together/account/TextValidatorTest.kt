/*
 * Checks TextValidator directly against the app's resources. Each validate call returns a pair of
 * a ValidationResult and the trimmed text. The tests fix the order of checks: sexual words before
 * violent ones, banned words before personal numbers, and word checks before a theme that is
 * already taken.
 */
package kk.draw.together.account

import app.common.TextValidator
import app.validation.ValidationResult.ALREADY
import app.validation.ValidationResult.EMPTY
import app.validation.ValidationResult.OVER
import app.validation.ValidationResult.PERSONAL
import app.validation.ValidationResult.SEXUAL
import app.validation.ValidationResult.VALID
import app.validation.ValidationResult.VIOLENT
import kk.draw.together.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** TextValidator's rules for names, descriptions and themes. */
@RunWith(RobolectricTestRunner::class)
class TextValidatorTest {
    private val context = RuntimeEnvironment.getApplication()
    private val validator = TextValidator(context)
    /**
     * Limits are read from resources, so the tests follow whatever lengths are configured.
     */
    private fun max(id: Int) = context.resources.getInteger(id)

    @Test
    fun emptyAndLengthAreCountedOnTheTrimmedText() {
        assertEquals(EMPTY to "", validator.validateName(""))
        assertEquals(EMPTY, validator.validateName(" \u3000 ").first)
        val name = "a".repeat(max(R.integer.name_max_length))
        // Exactly max characters with spaces around them is VALID and comes back trimmed; one more
        // character gives OVER.
        assertEquals(VALID to name, validator.validateName("  $name "))
        assertEquals(OVER, validator.validateName(name + "b").first)
        assertEquals(OVER, validator.validateDescription("a".repeat(max(R.integer.description_max_length) + 1)).first)
        assertEquals(OVER, validator.validateTheme("a".repeat(max(R.integer.theme_max_length) + 1), null).first)
        // Even when the taken list holds the same text, empty is reported rather than ALREADY.
        assertEquals(EMPTY, validator.validateTheme("  ", arrayOf("  ")).first)
    }

    @Test
    fun bannedWordsAreFoundAcrossSpacesAndInOrder() {
        // Only the outer space is trimmed: the inner ASCII and ideographic spaces stay in the
        // returned text, while matching ignores them.
        assertEquals(SEXUAL to "ち ん\u3000こ", validator.validateName(" ち ん\u3000こ"))
        // A capitalised word inside a sentence is still found.
        assertEquals(SEXUAL, validator.validateDescription("I love Sex").first)
        assertEquals(VIOLENT, validator.validateName("fu ck").first)
        assertEquals(VIOLENT, validator.validateTheme("殺害", null).first)
        // sexual is checked before violent
        assertEquals(SEXUAL, validator.validateName("死ねうんこ").first)
    }

    @Test
    fun personalNumbersAreCheckedOnlyInDescriptionsAndThemes() {
        // Digits in a name pass, because only descriptions and themes are checked for personal
        // numbers.
        assertEquals(VALID, validator.validateName("090 1234").first)
        // Digits split by spaces are still found.
        assertEquals(PERSONAL, validator.validateDescription("call 0 9 0 1234").first)
        // Full-width digits are caught as well.
        assertEquals(PERSONAL, validator.validateTheme("０８０", null).first)
        // a banned word is reported before personal information
        assertEquals(VIOLENT, validator.validateDescription("090 死ね").first)
    }

    @Test
    fun themeAlreadyTakenIsRefusedAfterTheWordChecks() {
        // ALREADY returns the trimmed text, and a match anywhere in the list counts.
        assertEquals(ALREADY to "cat", validator.validateTheme("cat", arrayOf("dog", "cat")))
        assertEquals(ALREADY to "cat", validator.validateTheme(" cat ", arrayOf("cat")))
        assertEquals(VALID to "cat", validator.validateTheme("cat", arrayOf("dog")))
        // A null list means no theme is taken.
        assertEquals(VALID, validator.validateTheme("cat", null).first)
        // The word check runs before the taken check, so a banned theme reports SEXUAL even when
        // it is in the list.
        assertEquals(SEXUAL, validator.validateTheme("sex", arrayOf("sex")).first)
    }
}
