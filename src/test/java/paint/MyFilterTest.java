/*
 * Checks MyFilter: the writer filters from getFilters('w') carry lower-case extensions, none
 * repeated and png among them. accept takes directories and names whose last extension matches in
 * any case, but not other extensions or a bare name.
 */
package paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class MyFilterTest {

	@Test
	public void filtersListEachFormatOnceInLowerCase() {
		Set<String> extensions= new HashSet<String>();
		for (MyFilter filter: MyFilter.getFilters ('w')) {
			assertEquals (filter.extension.toLowerCase(), filter.extension);
			// Set.add returns false on a repeat, and the extension becomes the failure message.
			assertTrue (filter.extension, extensions.add (filter.extension));
		}
		// ImageIO names PNG and png, which make one filter.
		assertTrue (extensions.contains ("png"));
	}

	@Test
	public void acceptTakesDirectoriesAndMatchingExtensionsOfAnyCase() {
		MyFilter png= new MyFilter ("png", "png");
		assertTrue (png.accept (new File (System.getProperty ("java.io.tmpdir"))));
		assertTrue (png.accept (new File ("PHOTO.PNG")));
		assertFalse (png.accept (new File ("photo.png.jpg")));
		// A name with no dot has no extension, even when it equals one.
		assertFalse (png.accept (new File ("png")));
	}
}
