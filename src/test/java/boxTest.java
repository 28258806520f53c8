/*
 * JUnit tests for the Processing sketch class box and its inner Ball and Cube classes. One test
 * launches the sketch and polls until it has drawn five frames. The other tests build Ball or Cube
 * directly and replace the sketch's g with a Recorder, so the drawing calls can be compared in
 * order. Ball motion is checked by calling step repeatedly.
 */
import static org.junit.Assert.*;
import static processing.core.PApplet.*;

import java.util.*;

import org.junit.Test;

import processing.core.*;

public class boxTest {

	// records the drawing calls that the sketch's classes make on g
	static class Recorder extends PGraphics {
		/**
		 * Holds, in call order, ints for fills, strings for shape and translate calls, and
		 * PVectors for vertices.
		 */
		List<Object> log = new ArrayList<>();

		public void fill(int rgb) {
			log.add(rgb);
		}

		public void beginShape(int kind) {
			log.add("begin " + kind);
		}

		public void endShape(int mode) {
			log.add("end");
		}

		public void vertex(float x, float y, float z) {
			log.add(new PVector(x, y, z));
		}

		public void translate(float x, float y, float z) {
			log.add("translate " + x + " " + y + " " + z);
		}

		public void sphere(float r) {
			log.add("sphere " + r);
		}
	}

	@Test
	public void startDrawsFrames() throws Exception {
		box sketch = new box();
		PApplet.runSketch(new String[] { "box" }, sketch);
		// Polls every 100 ms for up to 60 s, so a slow start fails the frameCount assertion
		// instead of hanging.
		long end = System.currentTimeMillis() + 60000;
		while (sketch.frameCount < 5 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		sketch.noLoop();
		assertTrue(sketch.frameCount >= 5);
		assertEquals(640, sketch.width);
		assertEquals(320, sketch.height);
		assertEquals(P3D, sketch.sketchRenderer());
		assertNotEquals(-100, sketch.ball.z, 0);
	}

	@Test
	public void ballTurnsAtTheBackWall() {
		box.Ball ball = new box().new Ball(new PVector(1280, 640, 2000));
		// The last pass asserts z is 1010, so the step after it must reverse speedZ and bring z
		// back to 1000.
		for (float z = -100; z <= 1010; z += 10) {
			assertEquals(z, ball.z, 0);
			ball.step();
			// x is recomputed each step as sin(theta) times 640 plus speedX.
			assertEquals(sin(ball.theta) * 640 + ball.speedX, ball.x, 0.001f);
			// y bounces from 20 down to 20 + abs(0 - 20) and stays in between
			assertTrue(ball.y >= 20 && ball.y <= 40);
		}
		assertEquals(40, ball.y, 0.001f);
		assertEquals(-10, ball.speedZ, 0);
		assertEquals(1000, ball.z, 0);
	}

	@Test
	public void cubeFillsEachFace() {
		box sketch = new box();
		box.Cube cube = sketch.new Cube(new PVector(2, 4, 6));
		Recorder rec = new Recorder();
		sketch.g = rec;
		int[] colors = { 1, 2, 3, 4, 5, 6 };
		cube.create(colors);
		// Each face logs seven entries (fill, begin, four vertices, end), so six faces give 42.
		assertEquals(6 * 7, rec.log.size());
		Set<String> planes = new HashSet<>();
		for (int j = 0; j < 6; j++) {
			assertEquals(colors[j], rec.log.get(j * 7));
			assertEquals("begin " + QUADS, rec.log.get(j * 7 + 1));
			assertEquals("end", rec.log.get(j * 7 + 6));
			float[] first = ((PVector) rec.log.get(j * 7 + 2)).array();
			for (int axis = 0; axis < 3; axis++) {
				boolean flat = true;
				for (int i = 0; i < 4; i++) {
					float[] v = ((PVector) rec.log.get(j * 7 + 2 + i)).array();
					// Every coordinate is plus or minus half the size, 1, 2 or 3 here.
					assertEquals(axis + 1, abs(v[axis]), 0);
					flat &= v[axis] == first[axis];
				}
				// An axis on which all four vertices share a value is the face's plane, for
				// example "2 -3.0".
				if (flat) {
					planes.add(axis + " " + first[axis]);
				}
			}
		}
		// each face lies on its own one of the six walls
		assertEquals(6, planes.size());
	}

	@Test
	public void ballDrawsAtItsPlace() {
		box sketch = new box();
		box.Ball ball = sketch.new Ball(new PVector(1280, 640, 2000), 1, 2, 3, 0xff00ff00, 50);
		Recorder rec = new Recorder();
		sketch.g = rec;
		ball.create();
		// The third argument is negated, so 3 becomes -3.0.
		assertEquals(Arrays.asList(0xff00ff00, "translate 1.0 2.0 -3.0", "sphere 50.0"), rec.log);
		// its bounce starts from the chosen y
		ball.step();
		assertEquals(2, ball.y, 0.1f);
	}
}
