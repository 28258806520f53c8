/*
 * A Processing sketch that draws a white-edged box in 3D and moves a filled sphere inside it.
 * setup builds a Cube and a Ball with the same size, twice the window in x and y and 2000 deep,
 * both centred on the origin. Each frame, draw moves the origin to the window centre and pushes it
 * back, outlines the box, then calls Ball.step before Ball.create. The ball keeps its frame
 * counter, angle and speeds between frames, so each call to step moves it forward by one frame.
 */
import processing.core.PApplet;
import processing.core.PVector;

public class box extends PApplet {

	PVector[] vertices = new PVector[24];
	Cube stage;

	Ball ball;

	public void settings() {
		size(640, 320, P3D);
	}

	public void setup() {
		// Ball and Cube get equal sizes, so the ball's turning points at half of each size line up
		// with the box walls.
		float boundsX = width * 2;
		float boundsY = height * 2;
		float boundsZ = 2000;

		stage = new Cube(new PVector(boundsX, boundsY, boundsZ));
		ball = new Ball(new PVector(boundsX, boundsY, boundsZ));
	}

	public void draw() {
		// Processing resets the matrix before each draw, so this offset does not build up from
		// frame to frame. Pushing back by 1400 moves the box's front face, at z = +1000, to -400.
		translate(width / 2, height / 2, -1400);
		background(0);
		lights();

		noFill();
		stroke(255);
		smooth();
		stage.create();

		ball.step();
		ball.create();
	}

	class Ball {

		PVector bounds;
		float x = 20;
		float y = 20;
		float z = -100;
		float r = 100;

		// color
		int col = color(255);

		float speedX = 2;
		float speedY = 2;
		float speedZ = 10;

		float theta = 0.0f;

		// set gravity
		float gravity = 2.0f;

		float time = 0;

		// the bounce eases y from start by change, taken once when the ball is made
		float start = y;
		float change = abs(0 - y);

		// assigned in the constructors once bounds is known
		float maxHeight;

		float sinX = sin(x);

		float startHeight;
		float duration = 30;

		Ball(PVector bounds) {
			this.bounds = bounds;
			maxHeight = bounds.y / 2;
			startHeight = bounds.y / 2;
		}

		Ball(PVector bounds, float x, float y, float z, int col, float r) {
			this.bounds = bounds;
			maxHeight = bounds.y / 2;
			startHeight = bounds.y / 2;
			this.x = x;
			this.y = y;
			// The field initialisers already set start and change from the default y of 20, so
			// they are set again here for the new y.
			start = y;
			change = abs(0 - y);
			this.z = z;
			this.col = col;
			this.r = r;
		}

		public void create() {
			// Draw the object
			fill(col);
			noStroke();
			// This adds to draw's translation and is not undone, so anything drawn after it in the
			// same frame is shifted too. Passing -z moves a ball with growing z away from the
			// viewer.
			translate(x, y, -z);
			sphere(r);
		}

		public void step() {

			time++;

			// Each check tests the position from the previous frame and flips the speed once it is
			// past half the bound. For example, z starts at -100 and gains 10 each frame, so it
			// reaches 1010, turns, and then heads back.
			if ((x > bounds.x / 2) || (x < -bounds.x / 2)) {
				speedX = speedX * -1;
				println("hit the boundary x: " + x);
			}
			if ((y > bounds.y / 2) || (y < -bounds.y / 2)) {
				speedY = speedY * -1;
				println("hit the boundary y: " + y);
			}
			if ((z > bounds.z / 2) || (z < -bounds.z / 2)) {
				speedZ = speedZ * -1;
				println("hit the boundary z: " + z);
			}

			theta += 0.02f;
			speedY += gravity;

			// x swings between -bounds.x/2 and +bounds.x/2, plus speedX. With theta growing by
			// 0.02 each frame, one full swing takes about 314 frames.
			x = sin(theta) * bounds.x / 2 + speedX;

			// bounce easing curve
			float t = min(time, duration) / duration;
			// The easing works in four pieces, and t stops at 1 once 30 frames have passed. For
			// example, at time 5, t is about 0.167, so y is 20 * 0.210 + 20, about 24.2. At t = 1
			// the last branch gives 40, and y stays there.
			if (t < (1 / 2.75f)) {

				y = change * (7.5625f * t * t) + start;

			} else if (t < (2 / 2.75f)) {

				y = change * (7.5625f * (t -= (1.5f / 2.75f)) * t + .75f) + start;

			} else if (t < (2.5f / 2.75f)) {

				y = change * (7.5625f * (t -= (2.25f / 2.75f)) * t + .9375f) + start;

			} else {
				y = change * (7.5625f * (t -= (2.625f / 2.75f)) * t + .984375f) + start;
			}

			z = z + speedZ;

		}

	}

	class Cube {
		/**
		 * The 24 corners hold six faces of four corners each: +z, -x, +x, -z, -y, then +y.
		 */
		PVector[] vertices = new PVector[24];
		float sizeX;
		float sizeY;
		float sizeZ;

		Cube() {
		}

		Cube(PVector size) {

			sizeX = size.x;
			sizeY = size.y;
			sizeZ = size.z;

			// front face
			vertices[0] = new PVector(-sizeX / 2, -sizeY / 2, sizeZ / 2);
			vertices[1] = new PVector(sizeX / 2, -sizeY / 2, sizeZ / 2);
			vertices[2] = new PVector(sizeX / 2, sizeY / 2, sizeZ / 2);
			vertices[3] = new PVector(-sizeX / 2, sizeY / 2, sizeZ / 2);

			vertices[4] = new PVector(-sizeX / 2, -sizeY / 2, sizeZ / 2);
			vertices[5] = new PVector(-sizeX / 2, -sizeY / 2, -sizeZ / 2);
			vertices[6] = new PVector(-sizeX / 2, sizeY / 2, -sizeZ / 2);
			vertices[7] = new PVector(-sizeX / 2, sizeY / 2, sizeZ / 2);

			vertices[8] = new PVector(sizeX / 2, -sizeY / 2, sizeZ / 2);
			vertices[9] = new PVector(sizeX / 2, -sizeY / 2, -sizeZ / 2);
			vertices[10] = new PVector(sizeX / 2, sizeY / 2, -sizeZ / 2);
			vertices[11] = new PVector(sizeX / 2, sizeY / 2, sizeZ / 2);

			vertices[12] = new PVector(-sizeX / 2, -sizeY / 2, -sizeZ / 2);
			vertices[13] = new PVector(sizeX / 2, -sizeY / 2, -sizeZ / 2);
			vertices[14] = new PVector(sizeX / 2, sizeY / 2, -sizeZ / 2);
			vertices[15] = new PVector(-sizeX / 2, sizeY / 2, -sizeZ / 2);

			vertices[16] = new PVector(-sizeX / 2, -sizeY / 2, sizeZ / 2);
			vertices[17] = new PVector(-sizeX / 2, -sizeY / 2, -sizeZ / 2);
			vertices[18] = new PVector(sizeX / 2, -sizeY / 2, -sizeZ / 2);
			vertices[19] = new PVector(sizeX / 2, -sizeY / 2, sizeZ / 2);

			vertices[20] = new PVector(-sizeX / 2, sizeY / 2, sizeZ / 2);
			vertices[21] = new PVector(-sizeX / 2, sizeY / 2, -sizeZ / 2);
			vertices[22] = new PVector(sizeX / 2, sizeY / 2, -sizeZ / 2);
			vertices[23] = new PVector(sizeX / 2, sizeY / 2, sizeZ / 2);

		}

		public void create() {
			// Face j uses vertices 4j to 4j+3, and each face is drawn as its own QUADS shape.
			for (int j = 0; j < 6; j++) {
				beginShape(QUADS);
				for (int i = 0; i < 4; i++) {

					vertex(vertices[i + j * 4].x, vertices[i + j * 4].y, vertices[i + j * 4].z);

				}
				endShape();
			}
		}

		/**
		 * colors needs at least six entries, one fill for each face in vertex order.
		 */
		public void create(int[] colors) {

			for (int j = 0; j < 6; j++) {
				fill(colors[j]);
				beginShape(QUADS);
				for (int i = 0; i < 4; i++) {

					vertex(vertices[i + j * 4].x, vertices[i + j * 4].y, vertices[i + j * 4].z);

				}
				endShape();
			}
		}
	}

	static public void main(String[] args) {
		// The sketch is started by its class name, which must match "box".
		PApplet.main(new String[] { "--bgcolor=#FFFFFF", "box" });

	}
}
