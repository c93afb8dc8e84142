/*
 * Checks that ids in the resource-id tables name the intended resources. One test resolves a few
 * known ids. The other scans the staged sources for the table fields they read and loads each Java
 * table's class. It compares each read field's resource entry name with the field's own name and
 * gathers every mismatch into one failure message.
 */
package app.resources

import android.app.Application
import android.content.res.Resources
import android.graphics.Color
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The ids that the resource-id tables hold name the same resources in the linked resource package. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdTablesTest {
    private val resources = RuntimeEnvironment.getApplication().resources

    @Test
    fun stringAndColourIdsResolveToTheirNames() {
        assertEquals("retry_button_text", resources.getResourceEntryName(StringResources.retry_button_text))
        assertEquals("Retry", resources.getString(StringResources.retry_button_text))
        assertEquals("abc_black", resources.getResourceEntryName(ColorResources.abc_black))
        assertEquals(Color.BLACK, resources.getColor(ColorResources.abc_black, null))
    }

    /** Each table field that the built sources read (`Table.name`) is, through the app's Resources, a resource of
     * its own name: not absent, and not another resource that aapt gave its id. */
    @Test
    fun everyTableFieldTheBuiltCodeReadsResolvesToItsName() {
        val staged = File("target/staged-src")
        val sources = staged.walk().filter { it.extension == "kt" || it.extension == "java" }.associateWith { it.readText() }
        // Every Name.name pair in any source, e.g. StringResources.retry_button_text gives
        // (StringResources, retry_button_text); only fields matched here are checked.
        val read = sources.values.flatMap { text -> READ.findAll(text).map { it.groupValues[1] to it.groupValues[2] } }.toSet()
        val wrong = sources.filter { (file, text) -> file.extension == "java" && FIELD.containsMatchIn(text) }.flatMap { (file, text) ->
            val table = Class.forName(file.relativeTo(staged).path.removeSuffix(".java").replace(File.separatorChar, '.'))
            FIELD.findAll(text).map { it.groupValues[1] }.filter { table.simpleName to it in read }.mapNotNull { name ->
                val found = try {
                    // The fields are static, hence getInt(null); an id with no resource becomes
                    // "absent".
                    resources.getResourceEntryName(table.getField(name).getInt(null))
                } catch (e: Resources.NotFoundException) {
                    null
                }
                "${table.name}.$name is ${found ?: "absent"}".takeIf { found != name }
            }.toList()
        }
        assertTrue(wrong.sorted().joinToString("\n"), wrong.isEmpty())
    }

    private companion object {
        /**
         * Matches int fields set to an id literal: either hex starting 0x7f with six more hex
         * digits, or a ten-digit decimal starting 210 to 214.
         */
        val FIELD = Regex("""\bint\s+([A-Za-z_]\w*)\s*=\s*(0x7f[0-9a-fA-F]{6}|21[0-4]\d{7})\s*;""")
        val READ = Regex("""\b(\w+)\.(\w+)\b""")
    }
}
