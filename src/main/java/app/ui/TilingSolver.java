package app.ui;

import java.util.ArrayList;
import java.util.Arrays;

public final class TilingSolver {

    public TileType tiles[];

    public ArrayList<ArrayList<ArrayList<Integer>>> solutions;

    public TilingSolver() {
    }

    // Recursively places tiles from position phase onward and records every complete arrangement
    public final void solve(int phase, TileType array[]) {
        // Phase 6 is the terminal depth. The emptiness check reads the tiles field, which holds
        // the most recently copied arrangement, not the array parameter.
        switch (phase) {
            case 6: {
                for (TileType tile : tiles) {
                    if (tile.equals(TileType.EMPTY))
                        return; //arrangement still has empty cells, so it is not a solution
                }
                //if we are here then we found solution
                solutions.add(groupTiles(array));
                return;
            }
        }

        boolean check;

        // EMPTY is never placed. Each candidate's cells must all still be EMPTY in array for it to
        // be tried.
        for (TileType tile : TileType.values()) {
            switch (tile) {
                case EMPTY:
                    continue;
                case SMALL:
                    check = array[phase].equals(TileType.EMPTY);
                    break;
                case HORIZONTAL:
                    // A horizontal tile needs phase and phase + 1, and phase % 3 < 2 rules out the
                    // last of each row of three.
                    check = phase % 3 < 2 && array[phase].equals(TileType.EMPTY) && array[phase + 1].equals(TileType.EMPTY);
                    break;
                case VERTICAL:
                    // A vertical tile needs phase and phase + 3, so only phases below 3 qualify.
                    check = phase < 3 && array[phase].equals(TileType.EMPTY) && array[phase + 3].equals(TileType.EMPTY);
                    break;
                case BIG:
                    // A big tile needs phase, phase + 1, phase + 3 and phase + 4, and is tried
                    // only for phases 0 and 1.
                    check = phase < 2 && array[phase].equals(TileType.EMPTY) && array[phase + 1].equals(TileType.EMPTY) && array[phase + 3].equals(TileType.EMPTY) && array[phase + 4].equals(TileType.EMPTY);
                    break;
                default:
                    check = false;
            }

            if (check) {
                int currentRow = phase + 1;
                // Each placement writes into a fresh copy, so later candidates at this phase still
                // start from the unchanged array.
                tiles = Arrays.copyOf(array, array.length);
                switch (tile) {
                    case SMALL:
                        tiles[phase] = TileType.SMALL;
                        break;
                    case BIG:
                        tiles[phase] = TileType.BIG;
                        tiles[phase + 1] = TileType.BIG;
                        tiles[phase + 3] = TileType.BIG;
                        tiles[phase + 4] = TileType.BIG;
                        break;
                }
                solve(currentRow, tiles);
            }
        }

        // When this cell is already filled, it moves on to the next position without placing
        // anything here.
        if (!array[phase].equals(TileType.EMPTY)) solve(phase + 1, array);
    }

    /**
     * Returns one index list per SMALL or BIG cell. A BIG cell claims i, i+1, i+3 and i+4 and
     * marks them used, so the block's other cells are skipped. used has six slots, so a longer
     * input throws.
     */
    public static ArrayList groupTiles(TileType tiles[]) {
        boolean used[] = new boolean[] {false, false, false, false, false, false};
        ArrayList<ArrayList<Integer>> allTiles = new ArrayList<>();
        ArrayList<Integer> tiles_4cols = null;
        for (int i = 0; i < tiles.length; i++) {
            if (used[i]) continue;
            switch(tiles[i]) {
                case BIG:
                    tiles_4cols = new ArrayList<>();
                    tiles_4cols.add(i);
                    used[i] = true;
                    tiles_4cols.add(i + 1);
                    used[i + 1] = true;
                    tiles_4cols.add(i + 3);
                    used[i + 3] = true;
                    tiles_4cols.add(i + 4);
                    used[i + 4] = true;
                    allTiles.add(tiles_4cols);
                    break;
                case SMALL:
                    tiles_4cols = new ArrayList<>();
                    tiles_4cols.add(i);
                    allTiles.add(tiles_4cols);
                    used[i] = true;
                    break;
            }
        }

        return allTiles;
    }

    public enum TileType {
        SMALL, BIG, VERTICAL, HORIZONTAL, EMPTY
    }
}
