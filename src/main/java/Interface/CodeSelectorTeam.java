/*
 * Pairs up to two CodeSelector objects into a team that shares one color and sits side by side,
 * 200 pixels apart. Either slot can be emptied and refilled, and the newcomer takes its partner's
 * color and a position next to it.
 */
package Interface;

import java.awt.Color;

public class CodeSelectorTeam {

	public CodeSelector selector1;
	public CodeSelector selector2;

	public CodeSelectorTeam(CodeSelector selector1, Color teamColor, int x, int y) {
		this.selector1 = selector1;
		this.selector1.setTeamColor(teamColor);
		this.selector1.setLocation(x, y);
		this.selector1.updateAddButton();
	}

	public CodeSelectorTeam(CodeSelector selector1, CodeSelector selector2, Color teamColor, int x, int y) {
		this.selector1 = selector1;
		this.selector1.setTeamColor(teamColor);
		this.selector1.setLocation(x, y);
		this.selector1.updateAddButton();
		addSecondSelector(selector2);
	}

	public void removeSelector(int num) {
		if (num == 1)
			this.selector1 = null;
		else if (num == 2)
			this.selector2 = null;
	}

	/**
	 * Needs selector2 set, and mirrors addSecondSelector: a partner at x 0 gives x -200, so the
	 * selector wraps up a row to (800, y - 200).
	 */
	public void addFirstSelector(CodeSelector selector1) {
		this.selector1 = selector1;
		this.selector1.setTeamColor(this.selector2.getTeamColor());
		this.selector1.updateAddButton();

		if (!this.selector1.isFolder() && !this.selector1.isZombie())
			this.selector1.changeToTeamStatus();

		int x = this.selector2.getX() - 200;
		int y = this.selector2.getY();

		if (x == -200) {
			x = 800;
			y -= 200;
		}

		this.selector1.setLocation(x, y);
	}

	/**
	 * Needs selector1 set; a partner at (800, 0) gives x 1000, so the new selector wraps down a
	 * row to (0, 200).
	 */
	public void addSecondSelector(CodeSelector selector2) {
		this.selector2 = selector2;
		this.selector2.setTeamColor(this.selector1.getTeamColor());
		this.selector2.updateAddButton();

		if (!this.selector2.isFolder() && !this.selector2.isZombie())
			this.selector2.changeToTeamStatus();

		int x = this.selector1.getX() + 200;
		int y = this.selector1.getY();

		if (x == 1000) {
			x = 0;
			y += 200;
		}

		this.selector2.setLocation(x, y);
	}

	/**
	 * True only when exactly one slot is empty and the remaining member reports isPartOfTeam; a
	 * full team always gives false.
	 */
	public boolean selectorCanBeAdded() {
		if (this.selector1 == null)
			return selector2.isPartOfTeam();
		else if (selector1.isPartOfTeam() && selector2 == null)
			return true;

		return false;
	}

	/**
	 * Looks only at selector1's folder field, so selector2 never affects the result.
	 */
	public boolean isFolder() {
		if (selector1 != null)
			if (selector1.folder != null)
				return true;
			else
				return false;

		return false;
	}
}
