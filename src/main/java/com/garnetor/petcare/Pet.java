/*
 * Holds one pet's kind, name, integer stats, coin count and two minute timestamps, built from the
 * strings Database.getPet reads and written back by Database.savePet through the getters.
 */
package com.garnetor.petcare;

public class Pet {
	/**
	 * Kind and display name stay strings; every other field is parsed into an int.
	 */
	private String Pet, PetName;
	private int Love, Hunger, Attention, Hygiene, Sleep, Created, LastSession, Coins;

	/**
	 * Arguments follow the column order Database.getPet queries; each numeric string goes through
	 * Integer.parseInt, so a non-numeric or empty value throws NumberFormatException and no Pet is
	 * made.
	 */
	public Pet(String pet, String petname, String love, String hunger, String attention, String hygiene, String sleep, String created, String lastSession, String coins) {
		super();
		Pet = pet;
		PetName = petname;
		Love = Integer.parseInt(love);
		Hunger = Integer.parseInt(hunger);
		Attention = Integer.parseInt(attention);
		Hygiene = Integer.parseInt(hygiene);
		Sleep = Integer.parseInt(sleep);
		Created = Integer.parseInt(created);
		LastSession = Integer.parseInt(lastSession);
		Coins = Integer.parseInt(coins);
	}

	public String getPet() { return Pet; }
	public void setPet(String pet) { Pet = pet; }
	public String getName() { return PetName; }
	public void setName(String petname) { PetName = petname; }
	public int getLove() { return Love; }
	public void setLove(int love) { Love = love; }
	public int getHunger() { return Hunger; }
	public void setHunger(int hunger) { Hunger = hunger; }
	public int getAttention() { return Attention; }
	public void setAttention(int attention) { Attention = attention; }
	public int getHygiene() { return Hygiene; }
	public void setHygiene(int hygiene) { Hygiene = hygiene; }
	public int getSleep() { return Sleep; }
	public void setSleep(int sleep) { Sleep = sleep; }
	public int getCreated() { return Created; }
	public void setCreated(int created) { Created = created; }
	public int getLastSession() { return LastSession; }
	public void setLastSession(int lastSession) { LastSession = lastSession; }
	public int getCoins() { return Coins; }
	public void setCoins(int coins) { Coins = coins; }
}
